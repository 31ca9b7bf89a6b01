/*
 * A layout that places one item into slots of an inventory and returns the filled inventory.
 */
package me.elrirex.galaxylib.gui.shape;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

public interface GuiShape {

    @NotNull
    Inventory fill(@NotNull Inventory inventory, @NotNull ItemStack item);

}
