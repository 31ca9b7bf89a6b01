/*
 * Builds chest-style inventories whose titles go through MessageUtil.color and fills their empty
 * slots. A null fill item falls back to one shared black glass pane, whether filling goes slot by
 * slot here or through a GuiShape.
 */
package me.elrirex.galaxylib.util;

import java.util.Optional;

import me.elrirex.galaxylib.builder.ItemBuilder;
import me.elrirex.galaxylib.gui.shape.GuiShape;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InventoryUtil {

    private InventoryUtil() {
    }

    private static final ItemStack DEFAULT_FILL = new ItemBuilder(Material.BLACK_STAINED_GLASS_PANE).name(" ").getAndSet();

    public static Inventory create(@NotNull String name, int rows) {
        // Size is rows times nine slots, so 3 rows gives 27; no holder is set.
        return Bukkit.createInventory(null, rows * 9, MessageUtil.color(name));
    }

    public static Inventory createAndFill(@NotNull String name, int rows, @Nullable ItemStack fill) {
        final Inventory inventory = create(name, rows);

        return fill(inventory, fill);
    }

    public static Inventory createShapedGui(@NotNull String name, int rows, @Nullable ItemStack fill, @NotNull GuiShape shape) {
        ItemStack definedFill = Optional.ofNullable(fill).orElse(DEFAULT_FILL);

        final Inventory inventory = create(name, rows);

        return shape.fill(inventory, definedFill);
    }

    public static Inventory fill(@NotNull Inventory inventory, @Nullable ItemStack fill) {
        ItemStack definedFill = Optional.ofNullable(fill).orElse(DEFAULT_FILL);

        // Only slots whose item is null get filled, so items placed earlier stay; the same
        // ItemStack object is passed for every empty slot.
        for (int i = 0; i < inventory.getSize(); i++)
            if (inventory.getItem(i) == null)
                inventory.setItem(i, definedFill);

        return inventory;
    }

    /**
     * Returns the shared static instance itself, so changes made to it affect later default fills.
     */
    public static ItemStack getDEFAULT_FILL() {
        return DEFAULT_FILL;
    }
}
