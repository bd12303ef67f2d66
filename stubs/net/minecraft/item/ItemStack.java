/** Stand-in for Minecraft's ItemStack: an item, a count and an optional tag. */
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack(null, 0);

    private final Item item;
    public int count;
    private NBTTagCompound tag;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean func_190926_b() {
        return item == null || count <= 0;
    }

    public boolean func_77942_o() {
        return tag != null;
    }

    public NBTTagCompound func_77978_p() {
        return tag;
    }

    public NBTTagCompound getOrCreateTag() {
        if (tag == null) {
            tag = new NBTTagCompound();
        }
        return tag;
    }

    public Item func_77973_b() {
        return item;
    }

    /**
     * Always 0 here, while Minecraft's gives the stack's metadata or damage value.
     */
    public int func_77960_j() {
        return 0;
    }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    @Override
    public String toString() {
        return func_190926_b() ? "empty" : item.name + " x" + count + (tag == null ? "" : " " + tag);
    }
}
