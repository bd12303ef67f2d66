/*
 * Holds the mod's settings in public static fields with in-code defaults, and fills them from
 * belnevo.cfg in the given directory. init may run more than once, and each call rereads the file.
 * Each current field value is passed as the default, so a key missing from the file keeps the
 * value already in memory and is added to the file when it is saved.
 */
package belnevo;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

public class BelneVoConfig {
    /**
     * Null until init first runs; the config screen uses it to open the same file again and to
     * rerun init on its parent directory.
     */
    private static File configFile;

    public static boolean enabled = true;
    public static int maxWaitTicks = 15;
    public static int maxReforges = 500;
    public static boolean chatMessages = true;

    public static void init(File configDir) {
        configFile = new File(configDir, "belnevo.cfg");
        Configuration cfg = new Configuration(configFile);
        cfg.load();

        enabled = cfg.getBoolean(
                "enabled",
                "general",
                enabled,
                "Enable Auto Reforge GUI buttons and automation."
        );

        // Configuration.getInt clamps to 1–200.
        maxWaitTicks = cfg.getInt(
                "maxWaitTicks",
                "general",
                maxWaitTicks,
                1, 200,
                "Ticks to wait between reforge attempts after a result is observed."
        );

        // Caps the clicks in one run; for example, with 500 the draw handler stops after the 500th
        // click.
        maxReforges = cfg.getInt(
                "maxReforges",
                "general",
                maxReforges,
                1, 10000,
                "Maximum reforge attempts allowed in one auto-run."
        );

        chatMessages = cfg.getBoolean(
                "chatMessages",
                "general",
                chatMessages,
                "Show Auto Reforge start/stop/success messages in chat."
        );

        // The file is written only when a load or a getter changed something, such as a key added
        // with its default.
        if (cfg.hasChanged()) cfg.save();
    }

    public static File getConfigFile() {
        return configFile;
    }
}
