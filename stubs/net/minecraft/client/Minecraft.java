/** Stand-in for Minecraft's client: one instance with a font renderer, a player, the current screen and game ticks. */
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final FontRenderer field_71466_p = new FontRenderer();
    public GuiScreen field_71462_r;
    public EntityPlayerSP field_71439_g;
    /** The server's work for the next tick. */
    public final List<Runnable> server = new ArrayList<Runnable>();

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    /** Null closes the current screen. */
    public void displayGuiScreen(GuiScreen screen) {
        MinecraftForge.EVENT_BUS.post(new GuiOpenEvent(screen));
        if (field_71462_r != null) {
            field_71462_r.onGuiClosed();
        }
        field_71462_r = screen;
        if (screen != null) {
            screen.init();
        }
    }

    /** A game tick. */
    public void runTick() {
        server.forEach(Runnable::run);
        server.clear();
        field_71439_g.field_70173_aa++;
    }
}
