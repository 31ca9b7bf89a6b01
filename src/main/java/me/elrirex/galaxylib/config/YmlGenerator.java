package me.elrirex.galaxylib.config;

import java.io.IOException;
import java.lang.reflect.Field;

import me.elrirex.galaxylib.config.annotation.IgnoreField;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

public class YmlGenerator {

    private final Plugin plugin;

    public YmlGenerator(@NotNull Plugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Writes each field of the config class under its own name to the file the class names, in the
     * plugin's data folder. Fields marked with IgnoreField are left out, and values the file already
     * holds are kept.
     */
    @NotNull
    public Config generateConfig(@NotNull ConfigFile configFile) throws IllegalAccessException, IOException {
        final Config config = new Config(configFile.getName(), this.plugin);
        final FileConfiguration yml = config.getConfig();

        for (final Field field : configFile.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(IgnoreField.class) || yml.isSet(field.getName())) continue;
            field.setAccessible(true);
            yml.set(field.getName(), field.get(configFile));
        }

        config.saveConfig();
        return config;
    }

}
