/*
 * Cancels item pickups by players whose open top inventory is a tracked sell GUI, so nothing
 * enters their inventory while it is open; pickups by other entities are ignored.
 */
package me.elrirex.galaxyshop.listener;

import me.elrirex.galaxyshop.gui.manager.GuiManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.jetbrains.annotations.NotNull;

public class PlayerEventListener implements Listener {
  @NotNull private final GuiManager manager;

  @EventHandler
  public void onItemPickup(final EntityPickupItemEvent event) {
    if (event.getEntity() instanceof Player) {
      final Player player = (Player) event.getEntity();
      // GuiManager compares by identity, so only the exact tracked inventory counts.
      if (this.manager.contains(player.getOpenInventory().getTopInventory())) event.setCancelled(true);
    }
  }

  public PlayerEventListener(@NotNull final GuiManager manager) {
    if (manager == null) throw new NullPointerException("manager is marked non-null but is null");
    this.manager = manager;
  }
}
