/** Stand-in for Forge's GuiConfig: a config screen whose Done button writes the edits and returns to its parent. */
package net.minecraftforge.fml.client.config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

/**
 * Done copies edits into the elements and reopens the parent; unlike Forge's GuiConfig it posts no
 * ConfigChangedEvent and ignores modID, the restart flags and title.
 */
public class GuiConfig extends GuiScreen {
    public final GuiScreen parentScreen;
    public final List<IConfigElement> configElements;
    /** Typed values by entry name. */
    public final Map<String, String> edits = new HashMap<String, String>();

    public GuiConfig(GuiScreen parentScreen, List<IConfigElement> configElements, String modID,
            boolean allRequireWorldRestart, boolean allRequireMcRestart, String title) {
        this.parentScreen = parentScreen;
        this.configElements = configElements;
    }

    @Override
    public void initGui() {
        buttonList.add(new GuiButton(2000, 0, 0, 100, 20, "Done"));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k != 2000)
            return;
        for (IConfigElement element : configElements) {
            if (edits.containsKey(element.getName())) {
                element.set(edits.get(element.getName()));
            }
        }
        Minecraft.func_71410_x().displayGuiScreen(parentScreen);
    }
}
