/** Stand-in for Forge's Configuration: a file of category blocks, each a list of typed name=value entries. */
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads and writes one "T:name=value" line per entry inside "name {" blocks; unlike Forge's
 * Configuration, load silently skips list entries written across lines between "<" and ">", so
 * such a value never reaches a getter.
 */
public class Configuration {
    private final File file;
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<String, ConfigCategory>();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        if (!file.isFile())
            return;
        try {
            ConfigCategory category = null;
            String comment = null;
            for (String raw : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String line = raw.trim();
                int equals = line.indexOf('=');
                if (line.startsWith("#")) {
                    comment = line.substring(1).trim();
                } else if (line.endsWith("{")) {
                    category = getCategory(line.substring(0, line.length() - 1).trim());
                    comment = null;
                } else if (line.equals("}")) {
                    category = null;
                } else if (category != null && line.indexOf(':') == 1 && equals > 2) {
                    String name = line.substring(2, equals);
                    category.put(name, new Property(line.charAt(0), name, line.substring(equals + 1), comment));
                    comment = null;
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public ConfigCategory getCategory(String category) {
        if (!categories.containsKey(category)) {
            categories.put(category, new ConfigCategory());
        }
        return categories.get(category);
    }

    /** A value other than true or false gives the default. */
    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        String value = get('B', name, category, String.valueOf(defaultValue), comment);
        return value.equals("true") || !value.equals("false") && defaultValue;
    }

    /** Clamped to min..max; a value that is no number gives the default. */
    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        try {
            return Math.max(minValue, Math.min(maxValue, Integer.parseInt(get('I', name, category, String.valueOf(defaultValue), comment))));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private String get(char type, String name, String category, String defaultValue, String comment) {
        ConfigCategory entries = getCategory(category);
        if (!entries.containsKey(name)) {
            entries.put(name, new Property(type, name, defaultValue, null));
            changed = true;
        }
        // Forge's getters append a note such as " [default: true]" or a range and default to the
        // comment; this stub stores the comment exactly as passed.
        entries.get(name).comment = comment;
        return entries.get(name).value;
    }

    public boolean hasChanged() {
        return changed;
    }

    public void save() {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, ConfigCategory> category : categories.entrySet()) {
            out.append(category.getKey()).append(" {\n");
            for (Property entry : category.getValue().values()) {
                if (entry.comment != null) {
                    out.append("    # ").append(entry.comment).append('\n');
                }
                out.append("    ").append(entry.type).append(':').append(entry.getName()).append('=').append(entry.value).append("\n");
            }
            out.append("}\n\n");
        }
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        changed = false;
    }
}
