/*
 * Turns clicks in shop inventories into purchases, sales and menu navigation, and sends players
 * back to the main menu. Any click while a registered shop inventory is the top view is cancelled.
 * Clicks on the shop's own slots are resolved to a ShopItem through ShopManager, then either open
 * a linked GUI or go to EconomyHandler. Closing a shop other than "shop" reopens that main menu
 * one tick later, and closing any inventory also drops it from GuiManager's sell-GUI tracking.
 */
package me.elrirex.galaxyshop.listener;

import me.elrirex.galaxyshop.GalaxyShop;
import me.elrirex.galaxyshop.config.Messages;
import me.elrirex.galaxyshop.economy.EconomyHandler;
import me.elrirex.galaxyshop.economy.TransactionResult;
import me.elrirex.galaxyshop.gui.ShopGui;
import me.elrirex.galaxyshop.gui.ShopItem;
import me.elrirex.galaxyshop.gui.manager.GuiManager;
import me.elrirex.galaxyshop.gui.manager.ShopManager;
import me.elrirex.galaxyshop.util.MessagesUtil;

import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.jetbrains.annotations.NotNull;

public class InventoryEventListener implements Listener {
  @NotNull private final EconomyHandler economyHandler;
  @NotNull private final ShopManager shopManager;
  @NotNull private final Messages messages;
  @NotNull private final GalaxyShop shop;
  @NotNull private final GuiManager guiManager;

  @EventHandler
  public void onInventoryClose(final InventoryCloseEvent event) {
    this.guiManager.removeIfContains(event.getInventory());

    final ShopGui gui = this.shopManager.getShopGui(event.getInventory());
    final ShopGui shopGui = this.shopManager.getShopGui("shop");

    // Every close event needs a GUI registered under "shop"; without one this throws, even when
    // the closed inventory is not a shop.
    if (shopGui == null) throw new NullPointerException("'shop' is null!");

    final Player player = (Player) event.getPlayer();

    if (gui != null && !"shop".equals(gui.getKey())) {
      // Reopening is delayed by one tick so the current close finishes first. It is skipped if the
      // player's top inventory is already a shop, the main one or another that a link opened.
      new BukkitRunnable() {
        @Override
        public void run() {
          final Inventory inventory = player.getOpenInventory().getTopInventory();
          final String key = InventoryEventListener.this.shopManager.getKey(inventory);
          if (key == null) player.openInventory(shopGui.getInventory());
        }
      }.runTaskLater(this.shop, 1);
    }
  }

  @EventHandler
  public void onInventoryClick(final InventoryClickEvent event) {
    final Inventory inventory = event.getInventory();
    final ShopGui gui = this.shopManager.getShopGui(inventory);

    if (gui == null) return;
    // Cancelling before the clicked-inventory check also blocks moving items in the player's own
    // inventory while a shop is open.
    event.setCancelled(true);
    if (event.getClickedInventory() != inventory) return;

    ItemStack item = event.getCurrentItem();
    if (item == null) return;

    final ShopItem shopItem = this.shopManager.getShopItem(item);
    if (shopItem == null) return;

    // Working on a copy keeps the registered template's amount unchanged and passes the economy
    // the plain list form rather than the priced display item.
    item = shopItem.getListItem().clone();

    final Player player = (Player) event.getWhoClicked();

    final Location playerLocation = player.getLocation();

    final boolean middleClick = event.getClick().equals(ClickType.MIDDLE);
    // Shift-click trades 16 at once; any other click trades 1.
    final int amount = event.isShiftClick() ? 16 : 1;

    item.setAmount(amount);

    // Link items never trade. A missing target GUI is only logged, and a GUI without a permission
    // node is open to everyone.
    if (shopItem.getOpens() != null) {
      final ShopGui shopGui = this.shopManager.getShopGui(shopItem.getOpens());

      if (shopGui == null) {
        this.shop.log().log("&c&l[Config] &4'" + shopItem.getOpens() + "' isn't set in the config!");
        return;
      }

      final String permission = shopGui.getPermission();

      if (permission != null && !player.hasPermission(permission)) {
        player.sendMessage(MessagesUtil.format(this.messages.getNoPermission()));
      } else {
        player.openInventory(shopGui.getInventory());
        player.playSound(playerLocation, Sound.UI_BUTTON_CLICK, 50, 1);
      }
    } else if (middleClick) {
      if (this.economyHandler.sellAllItem(item, player, player.getInventory(), true) != null) player.playNote(playerLocation, Instrument.CHIME, Note.flat(1, Note.Tone.F));
    } else if (event.isRightClick()) {
      // Right click sells and left click buys the prepared amount; a null result means no
      // transaction took place, so no chime plays.
      final TransactionResult result = this.economyHandler.sell(player, item, true);
      if (result != null) player.playNote(playerLocation, Instrument.CHIME, Note.flat(1, Note.Tone.F));
    } else if (event.isLeftClick()) {
      final TransactionResult result = this.economyHandler.buy(player, item, true);
      if (result != null) player.playNote(playerLocation, Instrument.CHIME, Note.flat(1, Note.Tone.F));
    }
  }

  public InventoryEventListener(@NotNull final EconomyHandler economyHandler, @NotNull final ShopManager shopManager, @NotNull final Messages messages, @NotNull final GalaxyShop shop, @NotNull final GuiManager guiManager) {
    if (economyHandler == null) throw new NullPointerException("economyHandler is marked non-null but is null");
    if (shopManager == null) throw new NullPointerException("shopManager is marked non-null but is null");
    if (messages == null) throw new NullPointerException("messages is marked non-null but is null");
    if (shop == null) throw new NullPointerException("shop is marked non-null but is null");
    if (guiManager == null) throw new NullPointerException("guiManager is marked non-null but is null");
    this.economyHandler = economyHandler;
    this.shopManager = shopManager;
    this.messages = messages;
    this.shop = shop;
    this.guiManager = guiManager;
  }
}
