/*
 * Supplies Forge's in-game config screen for the mod. createConfigGui opens a new Configuration on
 * the same file and lists the properties of the general category as editable elements. When the
 * screen closes it saves the edited file and reruns BelneVoConfig.init, so the static settings
 * take the new values without a restart.
 */
package belnevo.client;

import belnevo.BelneVo;
import belnevo.BelneVoConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.common.config.ConfigElement;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.client.config.IConfigElement;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class AutoReforgeGuiFactory implements IModGuiFactory {
    @Override
    public void initialize(Minecraft minecraftInstance) {
    }

    @Override
    public boolean hasConfigGui() {
        return true;
    }

    @Override
    public GuiScreen createConfigGui(GuiScreen parentScreen) {
        return new AutoReforgeConfigGui(parentScreen);
    }

    @Override
    public Set<RuntimeOptionCategoryElement> runtimeGuiCategories() {
        return null;
    }

    private static class AutoReforgeConfigGui extends GuiConfig {
        private final Configuration cfg;

        AutoReforgeConfigGui(GuiScreen parent) {
            // loadConfig runs first so that one Configuration both feeds the element list and is
            // kept in cfg for saving on close.
            this(parent, loadConfig());
        }

        private AutoReforgeConfigGui(GuiScreen parent, Configuration cfg) {
            super(parent, elements(cfg), BelneVo.MODID, false, false, BelneVo.NAME + " Config");
            this.cfg = cfg;
        }

        @Override
        public void onGuiClosed() {
            super.onGuiClosed();
            // Saving must come before init, since init rereads the file; in the reverse order the
            // static fields would get the old values.
            this.cfg.save();
            File configFile = BelneVoConfig.getConfigFile();
            // init is rerun only when a config file path is known; otherwise the file is saved but
            // the static fields keep their values.
            if (configFile != null) {
                BelneVoConfig.init(configFile.getParentFile());
            }
        }
    }

    private static Configuration loadConfig() {
        Configuration cfg = new Configuration(BelneVoConfig.getConfigFile());
        cfg.load();
        return cfg;
    }

    private static List<IConfigElement> elements(Configuration cfg) {
        List<IConfigElement> result = new ArrayList<IConfigElement>();
        // Only the general category is shown, which is the only category that BelneVoConfig.init
        // writes.
        result.addAll(new ConfigElement(cfg.getCategory("general")).getChildElements());
        return result;
    }
}
