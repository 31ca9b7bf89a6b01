package me.elrirex.galaxyshop.gui;

import lombok.Data;

import org.bukkit.inventory.Inventory;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One shop window built from a config section, with the permission that opening it through a menu
 * link needs and the section's key.
 */
@Data
public class ShopGui {

    @NotNull
    private final Inventory inventory;
    @Nullable
    private final String permission;
    @NotNull
    private final String key;
}
