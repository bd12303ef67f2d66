/** Stand-in for Minecraft's client player: prints each chat line it receives, without formatting codes. */
package net.minecraft.client.entity;

import net.minecraft.util.text.ITextComponent;

public class EntityPlayerSP {
    public void func_145747_a(ITextComponent component) {
        System.out.println("[CHAT] " + component.func_150260_c().replaceAll("\u00A7.", ""));
    }
}
