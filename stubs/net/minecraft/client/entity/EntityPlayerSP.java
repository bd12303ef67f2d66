/** Stand-in for Minecraft's client player: prints each chat line it receives, without formatting codes. */
package net.minecraft.client.entity;

import net.minecraft.util.text.ITextComponent;

public class EntityPlayerSP {
    /** Age in game ticks. */
    public int field_70173_aa;

    public void func_145747_a(ITextComponent component) {
        System.out.println("[CHAT] " + component.func_150260_c().replaceAll("\u00A7.", ""));
    }
}
