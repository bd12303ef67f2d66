/** Stand-in for Forge's IConfigElement: one entry that a config screen edits. */
package net.minecraftforge.fml.client.config;

public interface IConfigElement {
    String getName();

    void set(Object value);
}
