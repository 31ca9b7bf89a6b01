// Stand-in for the Bukkit API: a plugin loaded by the stand-in server, with its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    // Set before the subclass's constructor body runs, as a server's plugin loader does.
    private final Server server = Bukkit.getServer();
    private final PluginDescriptionFile description = server.getLoading();
    private final File dataFolder = new File(server.getPluginsFolder(), description.getName());
    private final File configFile = new File(dataFolder, "config.yml");
    private FileConfiguration config;
    private boolean enabled;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public String getName() {
        return description.getName();
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public InputStream getResource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    /**
     * Returns a plain Command straight from the server, unlike Bukkit, which returns a
     * PluginCommand and gives null when the name belongs to another plugin.
     */
    public Command getCommand(String name) {
        return server.getCommand(name);
    }

    @Override
    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(configFile);
        final InputStream defaults = getResource("config.yml");
        if (defaults != null) config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
    }

    public void saveDefaultConfig() {
        if (configFile.exists()) return;
        try (InputStream resource = getResource("config.yml")) {
            Files.createDirectories(dataFolder.toPath());
            Files.copy(resource, configFile.toPath());
        } catch (IOException e) {
            server.getConsoleSender().sendMessage("Could not save config.yml: " + e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            // Failures go to the console sender here, whereas Bukkit logs them at SEVERE through
            // the plugin's logger.
            server.getConsoleSender().sendMessage("Could not save config.yml: " + e);
        }
    }
}
