/** Stand-in for Minecraft's GuiContainer: a screen over a container, centred on a 427x240 screen. */
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

public class GuiContainer extends GuiScreen {
    public Container field_147002_h;
    protected int field_147003_i;
    protected int field_147009_r;

    public GuiContainer(Container container) {
        field_147002_h = container;
    }

    @Override
    public void initGui() {
        field_147003_i = (427 - 176) / 2;
        field_147009_r = (240 - 166) / 2;
    }
}
