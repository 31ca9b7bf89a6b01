// Stand-in for the Bukkit API: the one online player; what it receives is printed and kept.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {

    public final List<String> received = new ArrayList<>();
    public final Set<String> permissions = new HashSet<>();
    public boolean op;
    private final String name;
    private final UUID uuid = UUID.randomUUID();
    private final PlayerInventory inventory = new PlayerInventory();
    private final Inventory crafting = new Inventory(5, "Crafting");
    private Inventory top = crafting;

    public Player(String name) {
        this.name = name;
    }

    @Override
    public void sendMessage(String message) {
        received.add(message);
        System.out.println("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return new Location();
    }

    public InventoryView getOpenInventory() {
        return new InventoryView(top);
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        top = inventory;
    }

    public void closeInventory() {
        final Inventory closed = top;
        top = crafting;
        if (closed != crafting) Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
    }

    /**
     * Sounds and notes are not played but sent as chat messages, so they appear in received next
     * to real messages.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("(sound " + sound + ")");
    }

    public void playNote(Location location, Instrument instrument, Note note) {
        sendMessage("(note " + instrument + " " + note + ")");
    }
}
