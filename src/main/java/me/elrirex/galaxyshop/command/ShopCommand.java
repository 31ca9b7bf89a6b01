/*
 * Opens the main shop inventory for a player by looking up the ShopGui stored under the key 'shop'
 * in the ShopManager. The GuiManager and ShopGenerator are only passed on to the 'reload'
 * subcommand and are not kept here, while 'set' receives the plugin and Messages. Both subcommands
 * are built once in the constructor.
 */
package me.elrirex.galaxyshop.command;

import java.util.ArrayList;
import java.util.List;

import me.elrirex.galaxylib.command.GalaxyPlayerCommand;
import me.elrirex.galaxylib.command.SubCommand;
import me.elrirex.galaxyshop.GalaxyShop;
import me.elrirex.galaxyshop.command.sub.ShopReloadCommand;
import me.elrirex.galaxyshop.command.sub.ShopSetCommand;
import me.elrirex.galaxyshop.config.Messages;
import me.elrirex.galaxyshop.gui.ShopGui;
import me.elrirex.galaxyshop.gui.generator.ShopGenerator;
import me.elrirex.galaxyshop.gui.manager.GuiManager;
import me.elrirex.galaxyshop.gui.manager.ShopManager;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class ShopCommand extends GalaxyPlayerCommand {

    /**
     * Built once in the constructor and returned as the same list by getSubCommands.
     */
    private final List<SubCommand> subCommands = new ArrayList<>();
    private final ShopManager manager;
    private final Messages messages;
    private final GalaxyShop shop;

    public ShopCommand(@NotNull ShopManager manager, @NotNull GuiManager guiManager, @NotNull ShopGenerator generator,
                       @NotNull Messages messages, @NotNull GalaxyShop shop) {
        this.manager = manager;
        this.messages = messages;
        this.shop = shop;
        subCommands.add(new ShopReloadCommand(generator, messages, guiManager));
        subCommands.add(new ShopSetCommand(shop, messages));
    }

    @Override
    public @NotNull List<SubCommand> getSubCommands() {
        return subCommands;
    }

    @Override
    public @NotNull String getCommandForPlayers() {
        return messages.getCommandForPlayers();
    }

    @Override
    public boolean exec(@NotNull Player player, @NotNull String... args) {
        // The key is fixed, so a config without a 'shop' section leaves this null on every call.
        ShopGui gui = this.manager.getShopGui("shop");
        if (gui == null) {
            // Only the plugin log is told; the player gets no message.
            shop.log().log("&c&l[Config] The 'shop' section in the config is null!");
        } else {
            player.openInventory(gui.getInventory());
        }
        // True in both branches, including the missing-section case.
        return true;
    }

    @Override
    public @NotNull String getPermission() {
        return "galaxyshop.shop";
    }

    @Override
    public @NotNull String getNoPermission() {
        return messages.getNoPermission();
    }
}
