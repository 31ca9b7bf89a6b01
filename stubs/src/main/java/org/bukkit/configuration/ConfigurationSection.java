// Stand-in for the Bukkit API: a section of a configuration; what it lacks is answered by its root's defaults.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

public class ConfigurationSection {

    private final Map<String, Object> map = new LinkedHashMap<>();
    private final ConfigurationSection parent;
    private final String name;
    protected ConfigurationSection defaults;

    protected ConfigurationSection(ConfigurationSection parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getCurrentPath() {
        if (parent == null) return "";
        return parent.parent == null ? name : parent.getCurrentPath() + "." + name;
    }

    public Set<String> getKeys(boolean deep) {
        final Set<String> keys = new LinkedHashSet<>();
        map.forEach((key, value) -> {
            keys.add(key);
            if (deep && value instanceof ConfigurationSection)
                ((ConfigurationSection) value).getKeys(true).forEach(child -> keys.add(key + "." + child));
        });
        return keys;
    }

    private Object own(String path) {
        final int dot = path.indexOf('.');
        if (dot < 0) return map.get(path);
        final Object child = map.get(path.substring(0, dot));
        return child instanceof ConfigurationSection ? ((ConfigurationSection) child).own(path.substring(dot + 1)) : null;
    }

    public Object get(String path) {
        final Object value = own(path);
        ConfigurationSection root = this;
        while (root.parent != null) root = root.parent;
        if (value != null || root.defaults == null) return value;
        return root.defaults.get(parent == null ? path : getCurrentPath() + "." + path);
    }

    private ConfigurationSection child(String key) {
        final Object child = map.get(key);
        if (child instanceof ConfigurationSection) return (ConfigurationSection) child;
        final ConfigurationSection section = new ConfigurationSection(this, key);
        map.put(key, section);
        return section;
    }

    public void set(String path, Object value) {
        final int dot = path.indexOf('.');
        // Setting a null value on a dotted path still creates the missing parent sections here,
        // and replaces a non-section value in the way with an empty section; Bukkit returns
        // without creating anything when the value is null.
        if (dot >= 0) child(path.substring(0, dot)).set(path.substring(dot + 1), value);
        else if (value == null) map.remove(path);
        else map.put(path, value);
    }

    public ConfigurationSection createSection(String path) {
        final int dot = path.indexOf('.');
        if (dot >= 0) return child(path.substring(0, dot)).createSection(path.substring(dot + 1));
        map.remove(path);
        return child(path);
    }

    public boolean isSet(String path) {
        return own(path) != null;
    }

    public boolean isConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        final Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public String getString(String path) {
        final Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        final Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path, double def) {
        final Object value = own(path);
        return value instanceof Number ? ((Number) value).doubleValue() : def;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        final Object value = get(path);
        // A missing or non-list value gives an immutable empty list here, where Bukkit returns a
        // new mutable list. Every item, including nested maps and nulls, becomes a string here,
        // while Bukkit keeps only strings and primitive wrappers.
        if (!(value instanceof List)) return Collections.emptyList();
        final List<String> list = new ArrayList<>();
        for (Object item : (List<?>) value) list.add(String.valueOf(item));
        return list;
    }

    public ItemStack getItemStack(String path) {
        final Object value = get(path);
        return value instanceof ItemStack ? (ItemStack) value : null;
    }
}
