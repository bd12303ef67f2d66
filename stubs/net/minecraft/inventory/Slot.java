/** Stand-in for Minecraft's Slot: holds one stack. */
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class Slot {
    public ItemStack stack = ItemStack.field_190927_a;

    public ItemStack func_75211_c() {
        return stack;
    }
}
