// Stand-in for the Bukkit API: note block instruments.
package org.bukkit;

public enum Instrument {
    CHIME
}
