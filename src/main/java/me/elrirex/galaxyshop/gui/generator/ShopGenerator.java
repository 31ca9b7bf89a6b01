/*
 * Builds the shop menus from the plugin config: each top-level section except "sell-gui" becomes a
 * ShopGui whose inventory starts filled with a blank pane, and each numbered child section becomes
 * a ShopItem placed in that slot. Every GUI and item is registered with the shared ShopManager,
 * which the listeners query later. generateGuis caches the lore template and the
 * unbuyable/unsellable texts before building anything, and formatLore depends on that order.
 * reload empties the manager and rereads the config before building again.
 */
package me.elrirex.galaxyshop.gui.generator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import me.elrirex.galaxylib.builder.ItemBuilder;
import me.elrirex.galaxylib.util.ConfigUtil;
import me.elrirex.galaxylib.util.InventoryUtil;
import me.elrirex.galaxylib.util.MessageUtil;
import me.elrirex.galaxyshop.GalaxyShop;
import me.elrirex.galaxyshop.gui.ShopGui;
import me.elrirex.galaxyshop.gui.ShopItem;
import me.elrirex.galaxyshop.gui.manager.ShopManager;
import me.elrirex.galaxyshop.version.VersionedMaterial;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;

public class ShopGenerator {
  /**
   * Shared filler for every slot that no child section sets; its name is a single space.
   */
  private final ItemStack fillItem = new ItemBuilder(VersionedMaterial.BLACK_STAINED_GLASS_PANE.getCurrentMaterial())
      .name(" ")
      .getAndSet();

  @NotNull
  private final GalaxyShop shop;
  @NotNull
  private final ShopManager manager;

  private List<String> format;
  private String unbuyable;
  private String unsellable;

  private void sendConsoleError(final String msg) {
    this.shop.log().log("&c&l[Config] &4" + msg);
  }

  private String formatMaterial(final String string) {
    // A missing type becomes "AIR", which deserializeItem then rejects; otherwise "diamond sword"
    // becomes "DIAMOND_SWORD".
    return string == null ? "AIR" : string.toUpperCase().replace(' ', '_');
  }

  /**
   * Only the first template line gets the buy price and only the second gets the sell price; later
   * lines pass through unchanged. A price of -1 replaces the whole "$%buy%" or "$%sell%" token,
   * dollar sign included, with the configured text.
   */
  private List<String> formatLore(final double buy, final double sell) {
    // toPlainString avoids scientific notation, so a buy of 1.0E7 prints as 10000000 while 2.5
    // stays 2.5.
    final String buyString = BigDecimal.valueOf(buy).toPlainString();
    final String sellString = BigDecimal.valueOf(sell).toPlainString();

    final List<String> lore = new ArrayList<>();

    boolean setBuy = false;
    boolean setSell = false;

    for (final String line : this.format) {
      if (!setBuy) {
        if (buy == -1) {
          lore.add(line.replace("$%buy%", this.unbuyable));
        } else {
          lore.add(line.replace("%buy%", buyString));
        }
        setBuy = true;
      } else if (!setSell) {
        if (sell == -1) {
          lore.add(line.replace("$%sell%", this.unsellable));
        } else {
          lore.add(line.replace("%sell%", sellString));
        }
        setSell = true;
      } else lore.add(line);
    }

    return lore.stream().map(MessageUtil::color).collect(Collectors.toList());
  }

  private ShopItem deserializeItem(final ConfigurationSection itemSection) {
    ItemStack item = itemSection.getItemStack("item");

    final String opens = itemSection.getString("opens");
    // -1 marks a missing price and is the value that formatLore and ShopManager test for.
    final double buy = itemSection.getDouble("buy", -1);
    final double sell = itemSection.getDouble("sell", -1);

    // A full serialized stack takes precedence over the type and name keys: the stored stack is
    // kept as the list item for matching, and only a copy gets the price lore for display.
    if (item != null) {
      final ItemStack clone = item.clone();
      final ItemMeta meta = clone.getItemMeta();

      if (meta != null) {
        meta.setLore(this.formatLore(buy, sell));
        clone.setItemMeta(meta);
      }

      return new ShopItem(item, clone, null, buy, sell);
    }

    final String type = this.formatMaterial(itemSection.getString("type"));

    Material material = VersionedMaterial.matchMaterial(type);

    if (material == null || material == Material.AIR) return null;

    // Link items that open another GUI show the configured name, lore and glow instead of prices,
    // and carry -1 for both prices.
    if (opens != null) {
      final List<String> lore = itemSection.isSet("lore") ? itemSection.getStringList("lore") : Collections.emptyList();

      item = new ItemBuilder(material)
          .name(itemSection.getString("name"))
          .lore(lore)
          .glow(itemSection.getBoolean("glow"))
          .getAndSet();

      return new ShopItem(item, item, opens, -1, -1);
    }

    item = new ItemBuilder(material)
        .lore(this.formatLore(buy, sell))
        .getAndSet();

    // The bare material stack is the list item, so a plain stack of that material can match it in
    // ShopManager.
    return new ShopItem(new ItemStack(material), item, null, buy, sell);
  }

  private ShopGui generateGui(final ConfigurationSection section) {
    final String title = Optional.ofNullable(section.getString("title")).orElse(section.getName());
    // A missing rows key reads as 0, which aborts the whole GUI.
    final int rows = section.getInt("rows");

    if (rows == 0) {
      this.sendConsoleError(section.getCurrentPath() + " - Please supply a 'rows' value!");
      return null;
    }

    final Inventory inventory = InventoryUtil.createAndFill(title, rows, this.fillItem);

    for (final ConfigurationSection itemSection : ConfigUtil.getConfigurationSections(section)) {
      final ShopItem item = this.deserializeItem(itemSection);
      final String sectionName = itemSection.getName();

      try {
        // The child section's key is the slot index. A non-numeric key is reported and that entry
        // is skipped, while an item that failed to deserialize is dropped without a message.
        final int slot = Integer.parseInt(sectionName);
        if (item != null) {
          this.manager.add(item);
          inventory.setItem(slot, item.getGuiItem());
        }
      } catch (final NumberFormatException ex) {
        this.sendConsoleError(section.getCurrentPath() + " - '" + sectionName + "' must be a number (0-" + rows + ")!");
      }
    }
    return new ShopGui(inventory, section.getString("permission"), section.getName());
  }

  public void generateGuis() {
    // These must be set before generateGui runs, because formatLore reads them for every priced
    // item.
    this.format = this.shop.getConfig().getStringList("format");
    this.unbuyable = this.shop.getConfig().getString("unbuyable");
    this.unsellable = this.shop.getConfig().getString("unsellable");

    for (final ConfigurationSection section : ConfigUtil.getConfigurationSections(this.shop.getConfig())) {
      // "sell-gui" is skipped here and never becomes a ShopGui.
      if ("sell-gui".equals(section.getName())) continue;

      final ShopGui gui = this.generateGui(section);
      if (gui != null) this.manager.put(section.getName(), gui);
    }
  }

  /**
   * Clearing first stops items and inventories from the previous load from still matching clicks.
   * The config is read from disk again, so edits to config.yml are seen.
   */
  public void reload() {
    this.manager.clear();
    this.shop.reloadConfig();

    generateGuis();
  }

  public ShopGenerator(@NotNull final GalaxyShop shop, @NotNull final ShopManager manager) {
    if (shop == null) throw new NullPointerException("shop is marked non-null but is null");
    if (manager == null) throw new NullPointerException("manager is marked non-null but is null");
    this.shop = shop;
    this.manager = manager;
  }
}
