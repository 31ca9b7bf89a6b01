// Stand-in for the Bukkit API: a player's 36 storage slots, the first nine the hotbar.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

    private int heldItemSlot;

    public PlayerInventory() {
        super(36, "Inventory");
    }

    public void setHeldItemSlot(int slot) {
        this.heldItemSlot = slot;
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public ItemStack getItemInMainHand() {
        return getItem(heldItemSlot);
    }
}
