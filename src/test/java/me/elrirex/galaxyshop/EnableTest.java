/*
 * Checks enabling and disabling the plugin: the files it writes, the update checks against the
 * hosts in WEB, shutting down without Vault or an economy, clearing up on disable, and the API
 * handed to addons.
 */
package me.elrirex.galaxyshop;

import java.lang.reflect.Field;

import me.elrirex.galaxyshop.api.GalaxyShopAPI;
import me.elrirex.galaxyshop.config.Messages;
import me.elrirex.galaxyshop.gui.manager.ShopManager;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class EnableTest extends PluginTest {

    @Test
    void enableWritesBothFilesChecksForUpdatesBuildsShopsAndRegistersCommands() throws Exception {
        start();
        final YamlConfiguration messages = YamlConfiguration.loadConfiguration(data("messages.yml"));
        // Each field of Messages must appear in messages.yml under its own name, the way
        // YmlGenerator writes config classes.
        for (Field field : Messages.class.getDeclaredFields()) assertTrue(messages.isSet(field.getName()), field.getName());
        assertEquals("&4&lYou don't have permission!", messages.getString("noPermission"));
        assertEquals(3, YamlConfiguration.loadConfiguration(data("config.yml")).getInt("shop.rows"));
        assertTrue(logged("Checking for updates...") && logged("Dev-build: false"));

        player.op = true;
        cmd("shop");
        assertEquals(Material.DIAMOND, top().getItem(10).getType());
        cmd("sell");
        assertEquals("§6§lSell Items", top().getTitle());
    }

    @Test
    void withoutVaultOrAnEconomyThePluginDisablesItself() throws Exception {
        // First no Vault at all, then Vault with no Economy service registered, and the plugin
        // disables itself in both cases.
        start(false, false);
        assertTrue(logged("Vault couldn't be found!"));
        assertFalse(server.plugin.isEnabled());

        start(true, false);
        assertTrue(logged("No economy plugin could be found!"));
        assertFalse(server.plugin.isEnabled());
    }

    @Test
    void updateChecksReportUpToDateOutdatedAndFailedFetches() throws Exception {
        // With these bodies, the first host's version counts as current and the second host's tag
        // as a newer dev-build, and the swapped bodies below flip both results.
        WEB.put("api.spigotmc.org", "{\"current_version\":\"1.3.0\"}");
        WEB.put("api.github.com", "{\"tag_name\":\"v1.4.0\"}");
        // The dev-build check runs only with dev-build set to true, and the changed file stays for
        // the next two starts, which reuse the same folder.
        config("dev-build: false", "dev-build: true");
        start();
        assertTrue(logged("GalaxyShop is up to date!"));
        assertTrue(logged("A new dev-build is available! (v1.4.0)"));

        WEB.put("api.spigotmc.org", "{\"current_version\":\"1.4.0\"}");
        WEB.put("api.github.com", "{\"tag_name\":\"v1.3.0\"}");
        start();
        assertTrue(logged("A new version of GalaxyShop is available! (1.4.0)"));
        assertTrue(logged("No new dev-builds available!"));

        // With no hosts left, every request throws an IOException, and each check logs its own
        // failure.
        WEB.clear();
        start();
        assertTrue(logged("Unable to check for updates!") && logged("Unable to check for new dev-builds!"));
    }

    @Test
    void disableClearsTheShopsAndClosesOpenSellWindows() throws Exception {
        start();
        player.op = true;
        cmd("sell");
        final ShopManager shops = GalaxyShopAPI.getApi().getShopManager();
        // Disabling empties the shop manager and closes the sell window, which leaves the player's
        // own Crafting view.
        server.stop();
        assertNull(shops.getShopGui("shop"));
        assertEquals("Crafting", top().getTitle());
    }

    @Test
    void addonsGetTheApiAndAreLogged() throws Exception {
        start();
        final GalaxyShopAPI api = GalaxyShopAPI.getApi();
        assertSame(server.plugin, api.getShop());
        assertEquals("&4&lYou don't have permission!", api.getMessages().getNoPermission());
        assertNotNull(api.getShopManager().getShopGui("blocks"));
        // 100 pays for one diamond at its buy price of 100, and the diamond lands in the
        // inventory.
        server.economy.depositPlayer(player, 100);
        assertNotNull(api.getHandler().buy(player, new ItemStack(Material.DIAMOND), false));
        assertEquals(1, count(Material.DIAMOND));
        player.op = true;
        cmd("sell");
        assertTrue(api.getManager().contains(top()));

        // Any plugin can be registered, and Vault is used here because start has already loaded
        // it.
        GalaxyShop.registerAddon(server.getPluginManager().getPlugin("Vault"));
        assertTrue(logged("Loaded addon: Vault"));
    }
}
