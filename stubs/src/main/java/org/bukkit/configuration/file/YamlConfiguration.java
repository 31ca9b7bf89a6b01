// Stand-in for the Bukkit API: a configuration read from and written to YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /**
     * Any read error gives an empty configuration without logging anything, and malformed YAML
     * throws SnakeYAML's unchecked exception; Bukkit logs both cases and returns an empty
     * configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException missing) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        final YamlConfiguration config = new YamlConfiguration();
        final Object data = new Yaml().load(reader);
        if (data instanceof Map) fill(config, (Map<?, ?>) data);
        return config;
    }

    private static void fill(ConfigurationSection section, Map<?, ?> map) {
        map.forEach((key, value) -> {
            final String name = String.valueOf(key);
            // Every map holding a "==" key is read as an ItemStack here, whatever class it names.
            if (value instanceof Map && ((Map<?, ?>) value).containsKey("==")) section.set(name, ItemStack.deserialize((Map<?, ?>) value));
            else if (value instanceof Map) fill(section.createSection(name), (Map<?, ?>) value);
            else section.set(name, value);
        });
    }

    private static Map<String, Object> toMap(ConfigurationSection section) {
        final Map<String, Object> map = new LinkedHashMap<>();
        for (String key : section.getKeys(false)) {
            final Object value = section.get(key);
            if (value instanceof ConfigurationSection) map.put(key, toMap((ConfigurationSection) value));
            else map.put(key, value instanceof ItemStack ? ((ItemStack) value).serialize() : value);
        }
        return map;
    }

    @Override
    public String saveToString() {
        final DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(toMap(this));
    }
}
