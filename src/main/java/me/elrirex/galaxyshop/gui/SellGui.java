/*
 * Shows a player a 36-slot copy of their storage contents and sells a clicked item through
 * EconomyHandler. The copy is built once, in the constructor, and items without a sell price get
 * the configured unsellable lore. A click cancels the event, sells the clicked stack from the
 * player's real inventory at its shop price and, only on success, clears that slot in the view.
 * Only the player's UUID is kept, so each method looks the player up through Bukkit when it runs.
 */
package me.elrirex.galaxyshop.gui;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import me.elrirex.galaxylib.util.MessageUtil;
import me.elrirex.galaxyshop.config.Messages;
import me.elrirex.galaxyshop.economy.EconomyHandler;
import me.elrirex.galaxyshop.economy.TransactionResult;
import me.elrirex.galaxyshop.gui.manager.ShopManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

public class SellGui implements Listener {

    private final ShopManager shopManager;
    private final Plugin plugin;
    private final UUID uuid;
    private final Messages messages;
    private final EconomyHandler handler;
    private Inventory inventory;

    public SellGui(@NotNull ShopManager manager, @NotNull Plugin plugin, @NotNull Player player, @NotNull Messages messages,
                   @NotNull EconomyHandler handler) {
        this.shopManager = manager;
        this.plugin = plugin;
        this.uuid = player.getUniqueId();
        this.messages = messages;
        this.handler = handler;
        createInventory();
    }

    public void createInventory() {
        String title = plugin.getConfig().getString("sell-gui.title");
        // This single line replaces the whole lore of an unsellable copy; it is not appended.
        List<String> unsellable = Collections.singletonList(MessageUtil.color(plugin.getConfig().getString("unsellable")));
        if (title == null) {
            title = "&a&lSell Items";
        }
        inventory = Bukkit.createInventory(null, 36, MessageUtil.color(title));
        // i follows the storage slot index, so each copy sits at the same position as in the
        // player's inventory, whose storage contents are 36 slots like the view.
        int i = -1;
        for (ItemStack item : Bukkit.getPlayer(uuid).getInventory().getStorageContents()) {
            i++;
            if (item == null) {
                continue;
            }
            // Cloned so the lore change only touches the copy shown in the view, not the player's
            // item.
            item = item.clone();
            ShopItem shopItem = shopManager.getShopItem(item);
            // A -1 sell price or an unknown item both count as unsellable.
            if (shopItem == null || shopItem.getSell() == -1) {
                ItemMeta meta = item.getItemMeta();
                // Items with no meta, such as air, are left out, so their slot stays empty.
                if (meta == null) {
                    continue;
                }
                meta.setLore(unsellable);
                item.setItemMeta(meta);
            }
            inventory.setItem(i, item);
        }
    }

    public void show() {
        Bukkit.getPlayer(uuid).openInventory(inventory);
    }
    public void close() {
        Player player = Bukkit.getPlayer(uuid);
        // Closes only when this view is the player's top inventory, so another open inventory is
        // left alone.
        if (player.getOpenInventory().getTopInventory() == inventory) {
            player.closeInventory();
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (event.getInventory() != inventory) {
            return;
        }
        // Cancelled for every click while this view is open, including clicks in the player's own
        // inventory below, so nothing moves between the two.
        event.setCancelled(true);
        if (event.getClickedInventory() != inventory) {
            return;
        }
        ItemStack item = event.getCurrentItem();
        if (item == null) {
            return;
        }
        // The clicked copy keeps its amount, so the sale checks and removes that many matching
        // items from the player's real inventory.
        TransactionResult result = handler.sell((Player) event.getWhoClicked(), item, true);
        if (result != null) {
            event.setCurrentItem(null);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Identity equality: two views built for the same player never compare equal.
        return o == this;
    }

    @Override
    public int hashCode() {
        return Objects.hash(shopManager, plugin, uuid, messages, handler, inventory);
    }

    public Inventory getInventory() {
        return inventory;
    }
}
