// Stand-in for the Bukkit API: a click on a slot of the open window or of the player's own inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

    private final Player whoClicked;
    private final Inventory inventory;
    private final Inventory clickedInventory;
    private final int slot;
    private final ClickType click;
    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, Inventory clickedInventory, int slot, ClickType click) {
        this.whoClicked = whoClicked;
        this.inventory = whoClicked.getOpenInventory().getTopInventory();
        this.clickedInventory = clickedInventory;
        this.slot = slot;
        this.click = click;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    /**
     * Reads the slot straight from the clicked inventory, so a null clicked inventory throws here,
     * whereas Bukkit returns null for a click outside the window.
     */
    public ItemStack getCurrentItem() {
        return clickedInventory.getItem(slot);
    }

    public void setCurrentItem(ItemStack item) {
        clickedInventory.setItem(slot, item);
    }

    public ClickType getClick() {
        return click;
    }

    public boolean isShiftClick() {
        return click == ClickType.SHIFT_LEFT || click == ClickType.SHIFT_RIGHT;
    }

    public boolean isLeftClick() {
        return click == ClickType.LEFT || click == ClickType.SHIFT_LEFT;
    }

    public boolean isRightClick() {
        return click == ClickType.RIGHT || click == ClickType.SHIFT_RIGHT;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
