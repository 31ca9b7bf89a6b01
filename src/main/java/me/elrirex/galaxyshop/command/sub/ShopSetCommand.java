/*
 * Writes a shop entry from the player's main-hand item into the plugin config under '<id>.<slot>',
 * storing the stack with its buy and sell prices, then saves. Argument count, number parsing and
 * the held item are checked in turn, and each failure sends a message and returns before the
 * config is touched.
 */
package me.elrirex.galaxyshop.command.sub;

import me.elrirex.galaxylib.command.SubCommand;
import me.elrirex.galaxylib.command.TabComplete;
import me.elrirex.galaxyshop.GalaxyShop;
import me.elrirex.galaxyshop.config.Messages;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

import static me.elrirex.galaxyshop.util.MessagesUtil.format;

public class ShopSetCommand implements SubCommand {

    private final TabComplete complete = new TabComplete("set",this,"galaxyshop.edit");
    @NotNull
    private final GalaxyShop shop;
    @NotNull
    private final Messages messages;

    @Override
    public @NotNull String getCommand() {
        return "set";
    }

    @Override
    public @NotNull String getPermission() {
        return "galaxyshop.edit";
    }

    @Override
    public @NotNull TabComplete getTabComplete() {
        return complete;
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public boolean exec(@NotNull CommandSender sender, @NotNull String... args) {

        // Exactly five arguments, with args[0] taken to be the subcommand word itself; for example
        // 'set tools 10 5.0 2.5' gives id 'tools', slot 10, buy 5.0 and sell 2.5.
        if (args.length != 5) {
            for (String string : this.messages.getInvalidArgs()) {
                sender.sendMessage(format(string));
            }
            return true;
        }

        final Player player = (Player) sender;

        final String id = args[1];
        final double buy;
        final double sell;
        final int slot;

        // All three are parsed in one block, so a bad value in any of them sends the invalid-args
        // lines and nothing is written; a decimal such as '10.5' for the slot fails
        // Integer.parseInt.
        try {
            slot = Integer.parseInt(args[2]);
            buy = Double.parseDouble(args[3]);
            sell = Double.parseDouble(args[4]);
        } catch (final NumberFormatException e) {
            for (String string : this.messages.getInvalidArgs()) {
                player.sendMessage(format(string));
            }
            return true;
        }

        final ItemStack item = player.getInventory().getItemInMainHand();

        if (item == null || item.getType() == Material.AIR) {
            player.sendMessage(format(this.messages.getNoItemInHand()));
            return true;
        }
        // With the example above the path is 'tools.10', so setting the same id and slot again
        // overwrites the previous item and prices.
        String path = id + "." + slot;
        ConfigurationSection section = this.shop.getConfig().getConfigurationSection(path);
        if (section == null) section = this.shop.getConfig().createSection(path);
        section.set("item", item);
        section.set("buy", buy);
        section.set("sell", sell);

        // Saved immediately so the new entry is written to disk.
        this.shop.saveConfig();

        player.sendMessage(format(this.messages.getSetItem()));

        return true;
    }

    public ShopSetCommand(@NotNull GalaxyShop shop, @NotNull Messages messages) {
        if (shop == null) {
            throw new NullPointerException("shop is marked non-null but is null");
        }
        if (messages == null) {
            throw new NullPointerException("messages is marked non-null but is null");
        }
        this.shop = shop;
        this.messages = messages;
    }
}
