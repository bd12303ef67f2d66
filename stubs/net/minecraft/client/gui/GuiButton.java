/** Stand-in for Minecraft's GuiButton: id, text and whether it is enabled. */
package net.minecraft.client.gui;

public class GuiButton {
    public int field_146127_k;
    public String field_146126_j;
    public boolean field_146124_l = true;

    public GuiButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText) {
        field_146127_k = buttonId;
        field_146126_j = buttonText;
    }
}
