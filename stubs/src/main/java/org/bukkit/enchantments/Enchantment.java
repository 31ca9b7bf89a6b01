// Stand-in for the Bukkit API: an enchantment, here only the one that gives an item its glint.
package org.bukkit.enchantments;

public class Enchantment {

    public static final Enchantment DURABILITY = new Enchantment();
}
