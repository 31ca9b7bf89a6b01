/*
 * Sells the contents of the sender's inventory by passing the player and their inventory to
 * EconomyHandler.sellAll, with the final flag set to true.
 */
package me.elrirex.galaxyshop.command.sub;

import me.elrirex.galaxylib.command.SubCommand;
import me.elrirex.galaxylib.command.TabComplete;
import me.elrirex.galaxyshop.economy.EconomyHandler;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SellAllCommand implements SubCommand {

    /**
     * Built with the word 'all', this subcommand and the parent sell permission string, which
     * differs from the 'galaxyshop.sell.all' returned by getPermission.
     */
    private final TabComplete complete = new TabComplete("all", this, "galaxyshop.sell");
    private final EconomyHandler handler;

    @Override
    public @NotNull TabComplete getTabComplete() {
        return complete;
    }

    @Override
    public @NotNull String getCommand() {
        return "all";
    }

    @Override
    public @Nullable String getPermission() {
        return "galaxyshop.sell.all";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public boolean exec(@NotNull CommandSender commandSender, @NotNull String... strings) {
        final Player player = (Player) commandSender;
        handler.sellAll(player, player.getInventory(), true);
        // Returns true whatever the sale outcome, since nothing from sellAll is read.
        return true;
    }

    public SellAllCommand(EconomyHandler handler) {
        this.handler = handler;
    }
}
