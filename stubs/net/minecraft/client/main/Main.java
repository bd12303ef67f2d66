/**
 * Stand-in for Minecraft's client entry with Forge's loader: loads the mod on the client side, then plays
 * the player's actions typed on standard input, one a line.
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;

import com.tmtravlr.qualitytools.client.GuiReforgingStation;
import cursedflames.bountifulbaubles.client.GuiReforger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.client.IModGuiFactory;
import net.minecraftforge.fml.client.config.GuiConfig;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class Main {
    public static final String MOD_CLASS = "belnevo.BelneVo";
    private static final String HELP = "see the README for the commands";
    private static int frames;

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        loadMod(new File(args.length > 0 ? args[0] : "config"));
        Minecraft.func_71410_x().field_71439_g = new EntityPlayerSP();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                run(line.trim().split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println(HELP);
            }
        }
    }

    /** What Forge does at start: creates the mod and calls its @Mod.EventHandler methods. */
    public static void loadMod(File configDir) throws Exception {
        // Forge finds mod classes by scanning for @Mod; this stub loads the one fixed class name.
        Class<?> modClass = Class.forName(MOD_CLASS);
        Object mod = modClass.newInstance();
        for (Method method : modClass.getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class)) {
                // Forge gives each @Mod.EventHandler method the event of its parameter type in its
                // own phase; here every such method is invoked with a pre-init event, so one
                // taking another event type fails on invoke.
                method.invoke(mod, new FMLPreInitializationEvent(configDir));
            }
        }
    }

    /** What Forge's mod list does for the Config button. */
    public static GuiConfig openConfig() throws Exception {
        Minecraft mc = Minecraft.func_71410_x();
        String factoryName = Class.forName(MOD_CLASS).getAnnotation(Mod.class).guiFactory();
        IModGuiFactory factory = (IModGuiFactory) Class.forName(factoryName).newInstance();
        factory.initialize(mc);
        GuiScreen screen = factory.createConfigGui(mc.field_71462_r);
        mc.displayGuiScreen(screen);
        return (GuiConfig) screen;
    }

    private static void run(String[] words) throws Exception {
        Minecraft mc = Minecraft.func_71410_x();
        GuiScreen screen = mc.field_71462_r;
        if (words[0].equals("station")) {
            // The screen opens empty and the item arrives after, as in the game.
            mc.displayGuiScreen(new GuiReforgingStation(words.length > 2 ? Integer.parseInt(words[2]) : 64));
            put(words[1]);
        } else if (words[0].equals("reforger")) {
            mc.displayGuiScreen(new GuiReforger());
            put(words[1]);
        } else if (words[0].equals("put")) {
            put(words[1]);
        } else if (words[0].equals("take")) {
            put(null);
        } else if (words[0].equals("click")) {
            // The player clicks on a screen that has been drawn.
            screen.draw();
            click(screen, words[1]);
        } else if (words[0].equals("draw")) {
            // 60 frames and 20 ticks a second
            for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                if (++frames % 3 == 0) {
                    mc.runTick();
                }
                screen.draw();
            }
            print(screen);
        } else if (words[0].equals("close")) {
            mc.displayGuiScreen(null);
        } else if (words[0].equals("config")) {
            GuiConfig config = openConfig();
            config.edits.put(words[1], words[2]);
            click(config, "Done");
        } else {
            System.out.println(HELP);
        }
    }

    /** Clicks the first button whose text ends with the label. */
    public static void click(GuiScreen screen, String label) {
        for (GuiButton button : screen.buttonList) {
            if (button.field_146126_j.endsWith(label)) {
                screen.click(button);
                return;
            }
        }
        System.out.println("no button " + label);
    }

    /** Puts the item into slot 0 of the open screen; null empties the slot. */
    public static void put(String item) {
        ((GuiContainer) Minecraft.func_71410_x().field_71462_r).field_147002_h.func_75139_a(0).stack =
                item == null ? ItemStack.field_190927_a : new ItemStack(Item.byName(item), 1);
    }

    private static void print(GuiScreen screen) {
        StringBuilder out = new StringBuilder("buttons:");
        for (GuiButton button : screen.buttonList) {
            out.append(" [").append(button.field_146126_j).append(']');
        }
        out.append("\ndrawn: ").append(Minecraft.func_71410_x().field_71466_p.drawn);
        if (screen instanceof GuiContainer) {
            for (Slot slot : ((GuiContainer) screen).field_147002_h.slots) {
                out.append("\nslot: ").append(slot.func_75211_c());
            }
        }
        System.out.println(out);
    }
}
