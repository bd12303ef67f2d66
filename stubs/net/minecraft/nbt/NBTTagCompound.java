/** Stand-in for Minecraft's NBTTagCompound: named strings and compounds. */
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * toString gives Java's map text, such as {Name=x}, unlike Minecraft's NBTTagCompound, which
 * writes NBT text with colons and quoted strings, such as {Name:"x"}.
 */
public class NBTTagCompound {
    private final Map<String, Object> tags = new LinkedHashMap<String, Object>();

    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    public String func_74779_i(String key) {
        Object value = tags.get(key);
        return value instanceof String ? (String) value : "";
    }

    /** An empty compound when the key holds none. */
    public NBTTagCompound func_74775_l(String key) {
        Object value = tags.get(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    /** A String or an NBTTagCompound. */
    public void set(String key, Object value) {
        tags.put(key, value);
    }

    public NBTTagCompound copy() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, Object> entry : tags.entrySet()) {
            Object value = entry.getValue();
            copy.tags.put(entry.getKey(), value instanceof NBTTagCompound ? ((NBTTagCompound) value).copy() : value);
        }
        return copy;
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
