/** Stand-in for Minecraft's Container: a screen's slots. */
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

public class Container {
    public final List<Slot> slots = new ArrayList<Slot>();

    /**
     * Minecraft's Container is abstract and adds its slots itself; here a count alone creates
     * empty slots.
     */
    public Container(int size) {
        for (int i = 0; i < size; i++) {
            slots.add(new Slot());
        }
    }

    public Slot func_75139_a(int slotId) {
        return slots.get(slotId);
    }
}
