/** Stand-in for Forge's Property: one typed entry with its comment, edited through the config screen. */
package net.minecraftforge.common.config;

import net.minecraftforge.fml.client.config.IConfigElement;

public class Property implements IConfigElement {
    final char type;
    private final String name;
    String value;
    String comment;

    Property(char type, String name, String value, String comment) {
        this.type = type;
        this.name = name;
        this.value = value;
        this.comment = comment;
    }

    public String getName() {
        return name;
    }

    public void set(Object value) {
        this.value = String.valueOf(value);
    }
}
