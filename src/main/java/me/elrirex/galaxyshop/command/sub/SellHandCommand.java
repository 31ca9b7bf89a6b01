/*
 * Sells the item in the player's main hand through EconomyHandler.sell, or sends the configured
 * no-item message when the hand is empty. Constructor arguments are checked for null at runtime,
 * so a missing handler or Messages fails at construction rather than on first use.
 */
package me.elrirex.galaxyshop.command.sub;

import me.elrirex.galaxylib.command.SubCommand;
import me.elrirex.galaxylib.command.TabComplete;
import me.elrirex.galaxyshop.config.Messages;
import me.elrirex.galaxyshop.economy.EconomyHandler;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static me.elrirex.galaxyshop.util.MessagesUtil.format;

public class SellHandCommand implements SubCommand {

    /**
     * Uses the parent 'galaxyshop.sell' permission string, while getPermission returns the
     * narrower 'galaxyshop.sell.hand'.
     */
    private final TabComplete tabComplete = new TabComplete("hand", this, "galaxyshop.sell");
    @NotNull
    private final EconomyHandler handler;
    @NotNull
    private final Messages messages;

    @Override
    public @NotNull TabComplete getTabComplete() {
        return tabComplete;
    }

    @Override
    public @NotNull String getCommand() {
        return "hand";
    }

    @Override
    public @Nullable String getPermission() {
        return "galaxyshop.sell.hand";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public boolean exec(@NotNull final CommandSender commandSender, @NotNull final String... strings) {
        final Player player = (Player) commandSender;
        final ItemStack item = player.getInventory().getItemInMainHand();

        // An empty hand can come back as an AIR stack rather than null, so both cases route to the
        // no-item message; only a real item reaches the sale.
        if (item != null && item.getType() != Material.AIR) {
            handler.sell(player, item, true);
        } else {
            player.sendMessage(format(messages.getNoItemInHand()));
        }

        return true;
    }

    public SellHandCommand(@NotNull final EconomyHandler handler, @NotNull final Messages messages) {
        // The @NotNull annotations enforce nothing by themselves; these checks throw with a
        // message naming the parameter.
        if (handler == null) {
            throw new NullPointerException("handler is marked non-null but is null");
        }
        if (messages == null) {
            throw new NullPointerException("messages is marked non-null but is null");
        }
        this.handler = handler;
        this.messages = messages;
    }
}
