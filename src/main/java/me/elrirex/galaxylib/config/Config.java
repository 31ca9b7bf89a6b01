/*
 * Wraps one YAML file in a plugin's data folder, or in a given folder, and loads it lazily. Values
 * fall back to the same-named resource bundled in the plugin jar. saveDefaultConfig copies that
 * resource to disk when the file is missing, then loads it. getConfig loads on first use, and
 * saveConfig writes the in-memory configuration back to the file.
 */
package me.elrirex.galaxylib.config;

import com.google.common.base.Charsets;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;

import me.elrirex.galaxylib.exception.ConfigException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

public class Config {

    private FileConfiguration config = null;
    private final Plugin plugin;
    private final String fileName;
    private final File file;

    public Config(@NotNull String fileName, @NotNull Plugin plugin) {

        // The file name is kept as well because it names the bundled resource to look up.
        this.file = new File(plugin.getDataFolder(), fileName);
        this.fileName = fileName;
        this.plugin = plugin;
    }

    public Config(@NotNull String fileName, @NotNull File dataFolder, @NotNull Plugin plugin) {

        this.file = new File(dataFolder, fileName);
        this.fileName = fileName;
        this.plugin = plugin;
    }

    public void reloadConfig() {
        this.config = YamlConfiguration.loadConfiguration(this.file);
        // A bundled resource of the same name becomes the defaults, so keys missing from the file
        // still resolve; a failure closing the stream is rethrown unchecked.
        try (final InputStream configStream = this.plugin.getResource(this.fileName)) {
            if (configStream == null) return;
            this.config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(configStream, Charsets.UTF_8)));
        } catch (IOException exception) {
            throw new ConfigException(exception);
        }
    }

    @NotNull
    public Config saveDefaultConfig() {
        // The bundled resource is copied only when the file is missing and the resource exists.
        if (!this.file.exists()) {
            try (final InputStream configStream = this.plugin.getResource(this.fileName)) {
                if (configStream != null) {
                    // Creates missing parent folders first, because Files.copy fails if the
                    // target's folder does not exist.
                    this.file.getParentFile().mkdirs();
                    Files.copy(configStream, this.file.toPath());
                }
            } catch (IOException exception) {
                throw new ConfigException(exception);
            }
        }
        // Loads only if nothing is loaded yet, so values already held in memory are kept; it
        // returns this so calls can be chained.
        if (this.config == null) this.reloadConfig();
        return this;
    }

    @NotNull
    public FileConfiguration getConfig() {
        if (this.config == null) this.reloadConfig();
        return this.config;
    }

    /**
     * Loads the file first if needed, so saving before any read still writes the file's current
     * contents.
     */
    public void saveConfig() throws IOException {
        this.getConfig().save(this.file);
    }

}
