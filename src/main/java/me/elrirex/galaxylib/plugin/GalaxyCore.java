/*
 * Base plugin class that gives subclasses a console sender, a prefixed logger built on first use
 * and a config generator; saveCustomDefaults sends generator failures to that logger and returns
 * null.
 */
package me.elrirex.galaxylib.plugin;

import java.io.IOException;

import me.elrirex.galaxylib.config.Config;
import me.elrirex.galaxylib.config.ConfigFile;
import me.elrirex.galaxylib.config.YmlGenerator;
import me.elrirex.galaxylib.logger.Logger;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class GalaxyCore extends JavaPlugin {

    private final ConsoleCommandSender sender;
    private final YmlGenerator generator;

    public GalaxyCore() {
        this.sender = getServer().getConsoleSender();
        this.generator = new YmlGenerator(this);
    }

    private Logger logger;

    @NotNull
    public String getPrefix() {
        return this.getName();
    }

    @NotNull
    public Logger log() {
        // Built on the first call with whatever getPrefix returns then, so a subclass override
        // decides the prefix and later changes to it are not picked up.
        if (this.logger == null)
            this.logger = new Logger(this.getPrefix());
        return this.logger;
    }

    @Nullable
    public Config saveCustomDefaults(@NotNull ConfigFile configFile) {
        // Both reflection and I/O failures are logged with the ConfigFile's class name, and the
        // caller gets null instead of a Config.
        try {
            return this.generator.generateConfig(configFile);
        } catch (IllegalAccessException | IOException e) {
            this.log().log("Could not set config class values to " + configFile.getClass().getSimpleName());
        }

        return null;
    }

}
