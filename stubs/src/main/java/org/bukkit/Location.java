// Stand-in for the Bukkit API: a place in the world; the stand-in player stands nowhere in particular.
package org.bukkit;

public class Location {
}
