// Stand-in for the Bukkit API: what a plugin offers the server and other plugins.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

    String getName();

    File getDataFolder();

    InputStream getResource(String name);

    FileConfiguration getConfig();

    boolean isEnabled();
}
