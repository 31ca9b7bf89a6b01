// Stand-in for the Bukkit API: a window's slots; stacks are added, removed, counted and fitted by similarity and max stack size.
package org.bukkit.inventory;

public class Inventory {

    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public int getMaxStackSize() {
        return 64;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public ItemStack[] getStorageContents() {
        return items.clone();
    }

    public boolean containsAtLeast(ItemStack item, int amount) {
        for (ItemStack stack : items)
            if (item.isSimilar(stack)) amount -= stack.getAmount();
        return amount <= 0;
    }

    public void removeItem(ItemStack... remove) {
        for (ItemStack item : remove) {
            int left = item.getAmount();
            for (int i = 0; i < items.length && left > 0; i++) {
                if (!item.isSimilar(items[i])) continue;
                final int taken = Math.min(left, items[i].getAmount());
                left -= taken;
                if (taken == items[i].getAmount()) items[i] = null;
                else items[i].setAmount(items[i].getAmount() - taken);
            }
        }
    }

    /**
     * Both methods return nothing, and stacks that find no room or no match are silently dropped,
     * whereas Bukkit returns a map of the leftovers.
     */
    public void addItem(ItemStack... add) {
        for (ItemStack item : add) {
            int left = item.getAmount();
            final int max = Math.min(item.getMaxStackSize(), getMaxStackSize());
            for (int i = 0; i < items.length && left > 0; i++) {
                if (!item.isSimilar(items[i]) || items[i].getAmount() >= max) continue;
                final int put = Math.min(left, max - items[i].getAmount());
                items[i].setAmount(items[i].getAmount() + put);
                left -= put;
            }
            for (int i = 0; i < items.length && left > 0; i++) {
                if (items[i] != null) continue;
                items[i] = item.clone();
                items[i].setAmount(Math.min(left, max));
                left -= items[i].getAmount();
            }
        }
    }
}
