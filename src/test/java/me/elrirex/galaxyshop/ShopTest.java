/*
 * Checks buying, selling and menu links in the main shop window. Each test starts a server, makes
 * the player an operator and opens /shop, and tests that rewrite config.yml call openTheShop again
 * so that a fresh server reads the new file. The sums show slot 10 holds diamonds, bought at 100
 * and sold at 50, slot 12 holds emeralds sold at 20, and slot 16 links to the blocks shop.
 */
package me.elrirex.galaxyshop;

import org.bukkit.Material;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.bukkit.event.inventory.ClickType.*;
import static org.junit.jupiter.api.Assertions.*;

class ShopTest extends PluginTest {

    @BeforeEach
    void openTheShop() throws Exception {
        start();
        player.op = true;
        cmd("shop");
    }

    @Test
    void shopOpensTheMainShopForPlayersWithItsPermission() {
        assertEquals("§a§lShop", top().getTitle());
        assertEquals(Material.EMERALD, top().getItem(12).getType());

        server.dispatch(server.getConsoleSender(), "shop");
        assertTrue(logged("This command is for players!"));

        player.closeInventory();
        player.op = false;
        cmd("shop");
        assertTrue(got("You don't have permission!"));
        assertEquals("Crafting", top().getTitle());
    }

    @Test
    void leftClickBuysOneAndShiftLeftSixteen() {
        server.economy.depositPlayer(player, 1700);
        // 1700 pays for one diamond and then sixteen more: 17 × 100.
        server.click(10, LEFT);
        server.click(10, SHIFT_LEFT);
        assertEquals(17, count(Material.DIAMOND));
        assertEquals(0, balance());
        // The chime played for a purchase shows up among the player's messages.
        assertTrue(got("You bought §b16 items §a§lfor §n$1600.0") && got("(note CHIME"));
    }

    @Test
    void buyingNeedsMoneySpaceAndABuyPrice() throws Exception {
        // The item clicked at slot 11 below becomes a diamond sword, which stacks to one per slot.
        config("type: wheat seeds", "type: diamond sword");
        openTheShop();
        server.economy.depositPlayer(player, 150);
        // Sixteen diamonds cost 1600, more than the 150 held.
        server.click(10, SHIFT_LEFT);
        assertTrue(got("You don't have enough money to buy this item!"));

        // Neither click on the emerald slot buys anything or takes any of the 150.
        server.click(12, SHIFT_LEFT);
        server.click(12, LEFT);
        assertEquals(0, count(Material.EMERALD));
        assertEquals(150, balance());

        // With 35 full stacks of stone, sixteen swords at one per slot are not bought, and after
        // one more stack not even a single diamond is, so the balance stays 150.
        give(Material.STONE, 35 * 64);
        server.click(11, SHIFT_LEFT);
        give(Material.STONE, 64);
        server.click(10, LEFT);
        assertTrue(got("You don't have enough space!"));
        assertEquals(0, count(Material.DIAMOND_SWORD));
        assertEquals(150, balance());
    }

    @Test
    void rightClickSellsOneAndShiftRightSixteen() {
        give(Material.DIAMOND, 20);
        // 20 − 1 − 16 leaves 3, and the 17 sold at 50 pay 850.
        server.click(10, RIGHT);
        server.click(10, SHIFT_RIGHT);
        assertEquals(3, count(Material.DIAMOND));
        assertEquals(850, balance());
    }

    @Test
    void sellingNeedsTheItemsAndASellPrice() throws Exception {
        // The item at slot 11 gets the type seeds, so the wheat seeds given below are refused.
        config("type: wheat seeds", "type: seeds");
        openTheShop();
        give(Material.DIAMOND, 3);
        // Three diamonds are fewer than the sixteen a shift right click sells.
        server.click(10, SHIFT_RIGHT);
        assertTrue(got("You don't have enough items to sell!"));

        give(Material.WHEAT_SEEDS, 64);
        server.click(11, SHIFT_RIGHT);
        server.click(11, RIGHT);
        assertTrue(got("This item cannot be sold!"));
        assertEquals(64, count(Material.WHEAT_SEEDS));
        assertEquals(3, count(Material.DIAMOND));
        assertEquals(0, balance());
    }

    @Test
    void middleClickSellsEveryMatchingStack() {
        give(Material.EMERALD, 70);
        give(Material.DIAMOND, 1);
        // Every emerald goes, across both stacks, for 70 × 20 = 1400, and the single diamond is
        // left alone.
        server.click(12, MIDDLE);
        assertTrue(got("You sold §b70 items §a§lfor §n$1400.0"));
        assertEquals(0, count(Material.EMERALD));
        assertEquals(1, count(Material.DIAMOND));

        server.click(12, MIDDLE);
        assertTrue(got("No items could be sold!"));
        assertEquals(1400, balance());
    }

    @Test
    void menuLinksOpenTheirShopWithItsPermissionAndClosingOneBringsTheMainShopBack() {
        server.click(16, LEFT);
        assertEquals("§a§lBlocks", top().getTitle());
        assertTrue(got("(sound UI_BUTTON_CLICK)"));
        player.closeInventory();
        // The main shop comes back only after a tick, which runs the tasks queued through
        // runTaskLater.
        server.tick();
        assertEquals("§a§lShop", top().getTitle());

        player.op = false;
        // galaxyshop.shop opens the main shop but not the blocks link, and a refused link leaves
        // the main shop open.
        player.permissions.add("galaxyshop.shop");
        server.click(16, LEFT);
        assertTrue(got("You don't have permission!"));
        assertEquals("§a§lShop", top().getTitle());
    }

    @Test
    void aLinkToAMissingShopIsLoggedAndALinkInASubShopKeepsItsShopOpen() throws Exception {
        // Adds slots 7 and 8 to the section that ends with sell: 0.5, reached here through the
        // blocks link, and a top-level gems section with only rows; slot 7 links to a key that
        // does not exist.
        config("sell: 0.5", "sell: 0.5\n  '7':\n    type: chest\n    opens: nowhere\n  '8':\n    type: chest\n    name: Gems\n    opens: gems\ngems:\n  rows: 1");
        openTheShop();
        server.click(16, LEFT);
        server.click(7, LEFT);
        assertTrue(logged("'nowhere' isn't set in the config!"));
        assertEquals("§a§lBlocks", top().getTitle());
        server.click(8, LEFT);
        server.tick();
        // The gems section sets no title, so the window shows its key instead.
        assertEquals("gems", top().getTitle());
    }
}
