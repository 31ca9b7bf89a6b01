/*
 * Handles the player sell command. With no arguments it builds a fresh SellGui for the caller,
 * registers it as a Bukkit listener under the plugin, hands it to the GuiManager and shows it. The
 * 'hand' and 'all' subcommands are created once in the constructor and exposed through
 * getSubCommands, sharing the same EconomyHandler and Messages. The permission is a fixed string,
 * while the usage and no-permission texts come from Messages.
 */
package me.elrirex.galaxyshop.command;

import java.util.ArrayList;
import java.util.List;

import me.elrirex.galaxylib.command.GalaxyPlayerCommand;
import me.elrirex.galaxylib.command.SubCommand;
import me.elrirex.galaxyshop.GalaxyShop;
import me.elrirex.galaxyshop.command.sub.SellAllCommand;
import me.elrirex.galaxyshop.command.sub.SellHandCommand;
import me.elrirex.galaxyshop.config.Messages;
import me.elrirex.galaxyshop.economy.EconomyHandler;
import me.elrirex.galaxyshop.gui.SellGui;
import me.elrirex.galaxyshop.gui.manager.GuiManager;
import me.elrirex.galaxyshop.gui.manager.ShopManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class SellCommand extends GalaxyPlayerCommand {

    /**
     * Filled once in the constructor; getSubCommands returns this same mutable list on every call.
     */
    private final List<SubCommand> subCommands = new ArrayList<>();
    private final Messages messages;
    private final EconomyHandler handler;
    private final ShopManager shopManager;
    private final GalaxyShop shop;
    private final GuiManager manager;

    public SellCommand(@NotNull Messages messages, @NotNull EconomyHandler handler, @NotNull ShopManager shopManager,
                       @NotNull GalaxyShop shop, @NotNull GuiManager manager) {

        this.messages = messages;
        this.handler = handler;
        this.shopManager = shopManager;
        this.shop = shop;
        this.manager = manager;
        subCommands.add(new SellHandCommand(handler, messages));
        subCommands.add(new SellAllCommand(handler));
    }

    @NotNull
    @Override
    public List<SubCommand> getSubCommands() {
        return subCommands;
    }

    @Override
    public @NotNull String getPermission() {
        return "galaxyshop.sell";
    }

    @Override
    public @NotNull String getCommandForPlayers() {
        return messages.getCommandForPlayers();
    }

    @Override
    public @NotNull String getNoPermission() {
        return messages.getNoPermission();
    }

    @Override
    public boolean exec(@NotNull Player player, @NotNull String... args) {

        if (args.length < 1) {
            // A new GUI is built on each call, so every player gets their own instance bound to
            // them.
            SellGui gui = new SellGui(shopManager, shop, player, messages, handler);
            // Registered before show so the GUI's event handlers are already live when the player
            // first interacts with the inventory.
            Bukkit.getPluginManager().registerEvents(gui, shop);
            manager.add(gui);
            gui.show();
            return true;
        }

        return false;
    }
}
