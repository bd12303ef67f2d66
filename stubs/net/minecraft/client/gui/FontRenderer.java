/** Stand-in for Minecraft's FontRenderer: 6 px a character; remembers what was drawn since the frame began. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public final List<String> drawn = new ArrayList<String>();

    public int func_78256_a(String text) {
        return text.length() * 6;
    }

    /** The longest start of the text that fits the width. */
    public String func_78269_a(String text, int width) {
        return text.substring(0, Math.min(text.length(), width / 6));
    }

    public int func_175063_a(String text, float x, float y, int color) {
        drawn.add(text);
        return (int) x + func_78256_a(text);
    }
}
