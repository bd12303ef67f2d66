/** Stand-in for Minecraft's GuiScreen: lays out its buttons, takes clicks and draws frames, posting Forge's events. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class GuiScreen {
    public final List<GuiButton> buttonList = new ArrayList<GuiButton>();

    public void initGui() {
    }

    /** What the game does when the screen opens: lays out the buttons, then lets handlers add theirs. */
    public void init() {
        buttonList.clear();
        initGui();
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this, buttonList));
    }

    protected void func_146284_a(GuiButton button) {
    }

    /** A click on an enabled button runs the screen's own action unless a handler cancels it. */
    public void click(GuiButton button) {
        if (button.field_146124_l && !MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.ActionPerformedEvent.Pre(this, button))) {
            func_146284_a(button);
        }
    }

    public void draw() {
        Minecraft.func_71410_x().field_71466_p.drawn.clear();
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Post(this));
    }

    public void onGuiClosed() {
    }
}
