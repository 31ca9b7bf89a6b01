/*
 * Tracks open SellGui instances so listeners can tell whether an inventory belongs to one. Lookups
 * compare inventories by identity, and clear closes every tracked GUI before forgetting it.
 */
package me.elrirex.galaxyshop.gui.manager;

import java.util.HashSet;
import java.util.Set;

import me.elrirex.galaxyshop.gui.SellGui;

import org.bukkit.inventory.Inventory;
import org.jetbrains.annotations.NotNull;

public class GuiManager {
  private final Set<SellGui> guis = new HashSet<>();

  public void clear() {
    for (final SellGui gui : this.guis) {
      gui.close();
    }
    this.guis.clear();
  }

  public void add(@NotNull final SellGui gui) {
    this.guis.add(gui);
  }

  public boolean contains(@NotNull final Inventory inventory) {
    for (final SellGui gui : this.guis) {
      if (gui.getInventory() == inventory) return true;
    }
    return false;
  }

  public void removeIfContains(@NotNull final Inventory inventory) {
    this.guis.removeIf(gui -> gui.getInventory() == inventory);
  }
}
