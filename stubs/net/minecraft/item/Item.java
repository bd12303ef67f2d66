/** Stand-in for Minecraft's Item: one Item per name. */
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

/**
 * byName makes and keeps a new Item for any name it has not seen, unlike Minecraft's item
 * registry, which has no item for an unknown name.
 */
public class Item {
    private static final Map<String, Item> ITEMS = new HashMap<String, Item>();

    public final String name;

    private Item(String name) {
        this.name = name;
    }

    public static Item byName(String name) {
        if (!ITEMS.containsKey(name)) {
            ITEMS.put(name, new Item(name));
        }
        return ITEMS.get(name);
    }
}
