/** Stand-in for Quality Tools' ConfigLoader: the quality types, each matching items by a word in the item's name. */
package com.tmtravlr.qualitytools.config;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class ConfigLoader {
    public static final Map<String, QualityType> qualityTypes = new LinkedHashMap<String, QualityType>();

    static {
        add("swords", "sword", "normal", "quality.sharp.name", "quality.keen.name", "quality.broad.name", "quality.legendary.name");
        add("pickaxes", "pickaxe", "normal", "quality.quick.name", "quality.lucky.name", "quality.prospecting.name");
        add("axes", "axe", "normal", "quality.quick.name", "quality.heavy.name");
        add("helmets", "helmet", "normal", "quality.protective.name", "quality.tough.name", "quality.healthy.name");
    }

    private static void add(String type, String word, String... names) {
        Quality[] qualities = new Quality[names.length];
        for (int i = 0; i < names.length; i++) {
            qualities[i] = new Quality(names[i]);
        }
        qualityTypes.put(type, new QualityType(word, qualities));
    }

    public static class QualityType {
        private final String word;
        public final Object[] qualities;

        QualityType(String word, Object[] qualities) {
            this.word = word;
            this.qualities = qualities;
        }

        public boolean itemMatches(ItemStack stack) {
            return !stack.func_190926_b() && stack.func_77973_b().name.contains(word);
        }
    }

    public static class Quality {
        public final String name;

        Quality(String name) {
            this.name = name;
        }
    }
}
