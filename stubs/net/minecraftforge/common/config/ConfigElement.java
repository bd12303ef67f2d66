/** Stand-in for Forge's ConfigElement: hands a category's entries to a config screen. */
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.client.config.IConfigElement;

public class ConfigElement {
    private final ConfigCategory category;

    public ConfigElement(ConfigCategory category) {
        this.category = category;
    }

    public List<IConfigElement> getChildElements() {
        return new ArrayList<IConfigElement>(category.values());
    }
}
