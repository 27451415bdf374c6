// Stand-in for the Paper server's API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

// The top-level keys of a YAML file. A missing file is empty; a malformed one throws.
public class YamlConfiguration {
    private final Map<String, Object> values;

    private YamlConfiguration(Map<String, Object> values) {
        this.values = values == null ? Map.of() : values;
    }

    /**
     * Bukkit instead logs a malformed file and returns an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            return new YamlConfiguration(new Yaml().load(reader));
        } catch (IOException e) {
            return new YamlConfiguration(null);
        }
    }

    public boolean getBoolean(String path, boolean def) {
        return this.values.get(path) instanceof Boolean value ? value : def;
    }

    public double getDouble(String path, double def) {
        return this.values.get(path) instanceof Number value ? value.doubleValue() : def;
    }

    public List<String> getStringList(String path) {
        if (!(this.values.get(path) instanceof List<?> list)) return List.of();
        // Bukkit keeps only strings and simple values here, not nested lists or maps.
        return list.stream().map(String::valueOf).toList();
    }
}
