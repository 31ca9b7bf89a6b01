package me.elrirex.galaxyshop.version;

import java.util.Optional;

import org.bukkit.Material;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum VersionedMaterial {

    BLACK_STAINED_GLASS_PANE("STAINED_GLASS_PANE"),
    WHEAT_SEEDS("SEEDS");

    private final String legacyName;

    VersionedMaterial(String legacyName) {
        this.legacyName = legacyName;
    }

    public String getLegacyName() {
        return legacyName;
    }

    public static @Nullable Material matchMaterial(@NotNull String string) {
        string = string.toUpperCase();

        // A legacy or modern name of a listed material gives the material of the running version.
        // Any other name is looked up directly. Null when nothing matches.
        for (VersionedMaterial material : values()) {
            if (material.getLegacyName().equals(string) || material.name().equals(string)) {
                return material.getCurrentMaterial();
            }
        }

        return Material.matchMaterial(string);
    }

    public Material getCurrentMaterial() {
        // The modern name wins; the legacy name is used only when that lookup is null.
        return Optional.ofNullable(Material.matchMaterial(this.name())).orElse(Material.matchMaterial(this.legacyName));
    }

}
