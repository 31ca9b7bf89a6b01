/*
 * Checks the /shop and /sell commands end to end: reload, set, tab completion, the sell window and
 * the hand and all forms of /sell. Each test starts a server and makes the player an operator, and
 * refusals are checked by dropping op and granting single permissions. The sums imply diamonds
 * sell for 50 and emeralds for 20, so selling 70 diamonds and 1 emerald pays 70 × 50 + 20 = 3520.
 */
package me.elrirex.galaxyshop;

import java.util.List;

import me.elrirex.galaxyshop.api.GalaxyShopAPI;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.bukkit.event.inventory.ClickType.*;
import static org.junit.jupiter.api.Assertions.*;

class CommandTest extends PluginTest {

    @BeforeEach
    void startAsOperator() throws Exception {
        start();
        player.op = true;
    }

    @Test
    void reloadReadsTheConfigFromDiskAndClosesSellWindowsFromTheConsoleToo() throws Exception {
        cmd("sell");
        // The title changes on disk after the plugin has read it, so the second /shop shows Market
        // only if reload reads the file again.
        config("title: '&a&lShop'", "title: 'Market'");
        server.dispatch(server.getConsoleSender(), "shop reload");
        assertTrue(logged("Reloaded the config!"));
        // Crafting is the player's own view, so the reload sent from the console closed the sell
        // window opened by the first command.
        assertEquals("Crafting", top().getTitle());
        cmd("shop");
        assertEquals("Market", top().getTitle());

        player.op = false;
        // The shop permission alone is not enough for reload.
        player.permissions.add("galaxyshop.shop");
        cmd("shop reload");
        assertTrue(got("You don't have permission!"));
    }

    @Test
    void setSavesTheHeldItemAndAReloadPutsItInTheShop() {
        give(Material.ENDER_PEARL, 16);
        // The arguments are the shop key, the slot, the buy price and the sell price, and the
        // entry is saved under blocks.5.
        cmd("shop set blocks 5 10 4");
        assertTrue(got("Successfully set custom item!"));
        final YamlConfiguration saved = YamlConfiguration.loadConfiguration(data("config.yml"));
        assertEquals(Material.ENDER_PEARL, saved.getItemStack("blocks.5.item").getType());
        assertEquals(10, saved.getDouble("blocks.5.buy", 0));

        cmd("shop reload");
        cmd("shop");
        // Slot 16 of the main shop links to the blocks shop, where a right click sells one pearl
        // at the sell price of 4, starting from a balance of 0.
        server.click(16, LEFT);
        assertEquals(Material.ENDER_PEARL, top().getItem(5).getType());
        server.click(5, RIGHT);
        assertEquals(4, balance());
    }

    @Test
    void setRefusesWrongArgumentsAnEmptyHandAndPlayersWithoutPermission() {
        cmd("shop set blocks 5 10");
        cmd("shop set blocks five 10 4");
        // A missing price and a slot that is not a number each give their own message, hence the
        // count of two.
        assertEquals(2, player.received.stream().filter(message -> message.contains("Invalid arguments!")).count());
        cmd("shop set blocks 5 10 4");
        // Nothing has been given yet, so the hand is empty.
        assertTrue(got("Please hold the item you wish to sell!"));

        player.op = false;
        player.permissions.add("galaxyshop.shop");
        give(Material.DIAMOND, 1);
        cmd("shop set blocks 5 10 4");
        assertTrue(got("You don't have permission!"));
        // A refused set writes nothing to the file.
        assertFalse(YamlConfiguration.loadConfiguration(data("config.yml")).isSet("blocks.5"));
    }

    @Test
    void tabCompletesSubcommandsByTypedPrefixAndPermission() {
        player.op = false;
        player.permissions.add("galaxyshop.sell");
        // Only subcommands that start with the typed last word are offered, nothing follows a
        // subcommand, and set needs galaxyshop.edit.
        assertEquals(List.of("hand", "all"), server.tab(player, "sell "));
        assertEquals(List.of("all"), server.tab(player, "sell a"));
        assertEquals(List.of(), server.tab(player, "sell hand "));
        assertEquals(List.of(), server.tab(player, "shop "));
        player.permissions.add("galaxyshop.edit");
        assertEquals(List.of("set"), server.tab(player, "shop "));
    }

    @Test
    void sellWindowMirrorsTheInventoryAndSellsTheClickedStack() {
        give(Material.DIAMOND, 2);
        give(Material.WHEAT_SEEDS, 5);
        cmd("sell");
        // The sell window copies the inventory slot for slot: diamonds in 0, wheat seeds in 1
        // marked unsellable.
        assertEquals("§6§lSell Items", top().getTitle());
        assertEquals(List.of("§4Unsellable"), top().getItem(1).getItemMeta().getLore());
        // Clicking slot 0 sells both diamonds, 2 × 50 = 100, and empties the slot in both the
        // window and the inventory.
        server.click(0, LEFT);
        assertNull(top().getItem(0));
        assertEquals(0, count(Material.DIAMOND));
        assertEquals(100, balance());

        server.click(1, LEFT);
        assertTrue(got("This item cannot be sold!"));
        assertEquals(5, count(Material.WHEAT_SEEDS));

        final var window = top();
        player.closeInventory();
        // Once the window is closed, the manager no longer tracks it.
        assertFalse(GalaxyShopAPI.getApi().getManager().contains(window));
    }

    @Test
    void sellHandSellsTheHeldStack() {
        cmd("sell hand");
        assertTrue(got("Please hold the item you wish to sell!"));
        give(Material.DIAMOND, 3);
        cmd("sell hand");
        assertEquals(0, count(Material.DIAMOND));
        // All three diamonds go, 3 × 50 = 150.
        assertEquals(150, balance());

        give(Material.WHEAT_SEEDS, 64);
        cmd("sell hand");
        assertTrue(got("This item cannot be sold!"));
        assertEquals(64, count(Material.WHEAT_SEEDS));
    }

    @Test
    void sellAllSellsEverySellableStackWithOneMessage() {
        cmd("sell all");
        assertTrue(got("No items could be sold!"));
        give(Material.DIAMOND, 70);
        give(Material.EMERALD, 1);
        give(Material.WHEAT_SEEDS, 64);
        cmd("sell all");
        assertTrue(got("You sold §b71 items §a§lfor §n$3520.0"));
        assertEquals(64, count(Material.WHEAT_SEEDS));
        assertEquals(3520, balance());
    }

    @Test
    void anUnknownSubcommandShowsTheUsage() {
        cmd("sell everything");
        assertTrue(got("/sell [hand | all]"));
    }

    @Test
    void noPickupsWhileASellWindowIsOpen() {
        cmd("sell");
        // An open sell window blocks pickups, and once it is closed the same pickup goes through.
        assertFalse(server.pickup(new ItemStack(Material.STONE, 3)));
        player.closeInventory();
        assertTrue(server.pickup(new ItemStack(Material.STONE, 3)));
        assertEquals(3, count(Material.STONE));
    }
}
