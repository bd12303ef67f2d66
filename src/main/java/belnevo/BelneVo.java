/*
 * Declares the Forge mod entry point, which at pre-initialization loads the settings and then, on
 * the client only, registers the client event handler.
 */
package belnevo;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(
    modid = BelneVo.MODID,
    name = BelneVo.NAME,
    version = BelneVo.VERSION,
    guiFactory = "belnevo.client.AutoReforgeGuiFactory",
    acceptableRemoteVersions = "*",
    dependencies = "required-after:forge@[14.23.5.2860,);after:qualitytools"
)
public class BelneVo {
    public static final String MODID = "belnevo";
    public static final String NAME = "Baubles: AutoReforge Enabled";
    public static final String VERSION = "1.0.0";

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // The settings are loaded before the handler is registered, because the handler reads
        // BelneVoConfig on every screen event.
        BelneVoConfig.init(event.getModConfigurationDirectory());

        if (FMLCommonHandler.instance().getSide().isClient()) {
            try {
                // The handler is found by class name, and any failure while finding, creating or
                // registering it is swallowed, so the mod still loads but adds no buttons.
                Class<?> clientEvents = Class.forName("belnevo.client.ClientEvents");
                MinecraftForge.EVENT_BUS.register(clientEvents.newInstance());
            } catch (Throwable ignored) {
            }
        }
    }
}
