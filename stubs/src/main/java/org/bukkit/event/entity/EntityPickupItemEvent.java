// Stand-in for the Bukkit API: a player walks over items; cancelled, they stay on the ground.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class EntityPickupItemEvent {

    private final Player entity;
    private boolean cancelled;

    public EntityPickupItemEvent(Player entity) {
        this.entity = entity;
    }

    public Player getEntity() {
        return entity;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
