// Stand-in for the Bukkit API: the item types the plugin, its config and the host use.
package org.bukkit;

import java.util.Locale;

public enum Material {

    AIR, STONE, DIRT, DIAMOND, EMERALD, WHEAT_SEEDS, CHEST, BLACK_STAINED_GLASS_PANE, ENDER_PEARL(16), DIAMOND_SWORD(1);

    private final int maxStackSize;

    Material() {
        this(64);
    }

    Material(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException unknown) {
            return null;
        }
    }
}
