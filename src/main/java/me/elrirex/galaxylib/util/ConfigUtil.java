package me.elrirex.galaxylib.util;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.configuration.ConfigurationSection;
import org.jetbrains.annotations.NotNull;

public final class ConfigUtil {

    private ConfigUtil() {
    }

    /**
     * The sections directly under the given one, in file order. Plain values are left out.
     */
    @NotNull
    public static List<ConfigurationSection> getConfigurationSections(@NotNull ConfigurationSection section) {
        return section.getKeys(false).stream()
                .filter(section::isConfigurationSection)
                .map(section::getConfigurationSection)
                .collect(Collectors.toList());
    }

}
