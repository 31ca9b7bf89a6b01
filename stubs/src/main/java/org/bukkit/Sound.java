// Stand-in for the Bukkit API: sounds played to a player.
package org.bukkit;

public enum Sound {
    UI_BUTTON_CLICK
}
