/** Stand-in for Forge's ConfigCategory: the entries of one category by name, in file order. */
package net.minecraftforge.common.config;

import java.util.LinkedHashMap;

public class ConfigCategory extends LinkedHashMap<String, Property> {
}
