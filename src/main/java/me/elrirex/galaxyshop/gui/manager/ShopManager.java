/*
 * Registry that ShopGenerator fills: every ShopItem goes into a list, and every ShopGui into two
 * maps, one keyed by config section name and one by the GUI's own Inventory instance. The
 * listeners use the second map to recognise shop windows. clear empties all three so a reload
 * starts from nothing.
 */
package me.elrirex.galaxyshop.gui.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.elrirex.galaxyshop.gui.ShopGui;
import me.elrirex.galaxyshop.gui.ShopItem;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShopManager {
  private final List<ShopItem> shopItems = new ArrayList<>();

  private final Map<String, ShopGui> stringGuiMap = new HashMap<>();
  private final Map<Inventory, ShopGui> inventoryGuiMap = new HashMap<>();

  @Nullable
  public ShopItem getShopItem(@NotNull final ItemStack item) {
    // Linear search in insertion order, where the first item whose list or GUI form matches wins.
    // isSimilar ignores stack size, so a stack of 16 matches an entry stored with amount 1.
    for (final ShopItem shopItem : this.shopItems) {
      if (shopItem.getListItem().isSimilar(item)) return shopItem;
      if (shopItem.getGuiItem().isSimilar(item)) return shopItem;
    }
    return null;
  }

  /**
   * The unit price is scaled by the stack size, so sell 2.5 on a stack of 16 gives 40.0. Returns
   * -1 when the stack is unknown or its price is -1, whatever the amount.
   */
  public double getSellPrice(@NotNull final ItemStack item) {
    final ShopItem shopItem = this.getShopItem(item);
    return shopItem != null && shopItem.getSell() != -1 ? shopItem.getSell() * item.getAmount() : -1;
  }

  /**
   * Same scaling as getSellPrice: a buy price of 4.0 on 16 items gives 64.0, and -1 means the item
   * cannot be bought.
   */
  public double getBuyPrice(@NotNull final ItemStack item) {
    final ShopItem shopItem = this.getShopItem(item);
    return shopItem != null && shopItem.getBuy() != -1 ? shopItem.getBuy() * item.getAmount() : -1;
  }

  @Nullable
  public String getKey(@Nullable final Inventory inventory) {
    if (inventory == null) return null;
    final ShopGui gui = this.getShopGui(inventory);
    return gui == null ? null : gui.getKey();
  }

  @Nullable
  public ShopGui getShopGui(@NotNull final String shopId) {
    return this.stringGuiMap.get(shopId);
  }

  @Nullable
  public ShopGui getShopGui(@NotNull final Inventory inventory) {
    return this.inventoryGuiMap.get(inventory);
  }

  public void put(@NotNull final String shopId, @NotNull final ShopGui gui) {
    this.stringGuiMap.put(shopId, gui);
    // Registering the inventory as well lets click and close events map an open window back to
    // this GUI.
    this.inventoryGuiMap.put(gui.getInventory(), gui);
  }

  public void add(@NotNull final ShopItem shopItem) {
    this.shopItems.add(shopItem);
  }

  public void clear() {
    this.shopItems.clear();
    this.stringGuiMap.clear();
    this.inventoryGuiMap.clear();
  }
}
