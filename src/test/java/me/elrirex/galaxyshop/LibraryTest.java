/*
 * Checks the galaxylib helpers through a running plugin: Config in a chosen folder, default values
 * written from a config class, Logger framing, and InventoryUtil filling and shaping.
 */
package me.elrirex.galaxyshop;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import me.elrirex.galaxylib.config.Config;
import me.elrirex.galaxylib.config.ConfigFile;
import me.elrirex.galaxylib.config.annotation.IgnoreField;
import me.elrirex.galaxylib.logger.Logger;
import me.elrirex.galaxylib.util.InventoryUtil;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class LibraryTest extends PluginTest {

    /**
     * Config class for the defaults test: greeting and size are written to settings.yml, while
     * secret is marked IgnoreField and stays out.
     */
    static class Settings implements ConfigFile {

        private final String greeting = "hi";
        private final int size = 3;
        @IgnoreField
        private final String secret = "hidden";

        @Override
        public String getName() {
            return "settings.yml";
        }
    }

    @Test
    void configReadsItsFolderWithDefaultsFromTheJarAndSaves() throws Exception {
        start();
        final File folder = new File(root, "elsewhere");
        // saveDefaultConfig copies the jar's config.yml into the other folder, where shop.rows is
        // 3.
        final Config config = new Config("config.yml", folder, server.plugin).saveDefaultConfig();
        assertEquals(3, YamlConfiguration.loadConfiguration(new File(folder, "config.yml")).getInt("shop.rows"));
        assertEquals(3, config.getConfig().getInt("shop.rows"));
        config.getConfig().set("shop.rows", 4);
        config.saveConfig();
        assertEquals(4, YamlConfiguration.loadConfiguration(new File(folder, "config.yml")).getInt("shop.rows"));
        // Saving to the other folder leaves the data folder's own copy at 3.
        assertEquals(3, new Config("config.yml", server.plugin).getConfig().getInt("shop.rows"));
    }

    @Test
    void customDefaultsWriteEveryFieldButIgnoredOnesAndKeepWhatTheFileHolds() throws Exception {
        start();
        // The file already holds greeting, so that value must survive while size is added and
        // secret is left out, since YmlGenerator skips keys the file has set.
        Files.writeString(data("settings.yml").toPath(), "greeting: hello\n");
        ((GalaxyShop) server.plugin).saveCustomDefaults(new Settings());
        final YamlConfiguration saved = YamlConfiguration.loadConfiguration(data("settings.yml"));
        assertEquals("hello", saved.getString("greeting"));
        assertEquals(3, saved.getInt("size"));
        assertFalse(saved.isSet("secret"));
    }

    @Test
    void loggerPrefixesEveryLineAndFramesBlocks() throws Exception {
        start();
        final List<String> console = server.getConsoleSender().received;
        // Clearing first leaves only the logger's lines to compare.
        console.clear();
        final Logger logger = new Logger("&aTest");
        logger.box("one");
        logger.top("two");
        logger.bottom("three");
        final String line = "[§aTest] ---------------------------------------------";
        // box frames its line above and below, top puts a line above, bottom puts one below, and
        // the colour code in the prefix is translated.
        assertEquals(List.of(line, "[§aTest] one", line, line, "[§aTest] two", "[§aTest] three", line), console);
    }

    @Test
    void inventoryUtilFillsOnlyEmptySlotsAndShapesWithTheCallersShape() {
        final Inventory inventory = InventoryUtil.create("&aTitle", 2);
        assertEquals(18, inventory.getSize());
        assertEquals("§aTitle", inventory.getTitle());
        inventory.setItem(3, new ItemStack(Material.DIAMOND));
        // With null, each empty slot gets the same DEFAULT_FILL instance, and the diamond in slot
        // 3 stays.
        InventoryUtil.fill(inventory, null);
        assertEquals(Material.DIAMOND, inventory.getItem(3).getType());
        assertSame(InventoryUtil.getDEFAULT_FILL(), inventory.getItem(17));

        final ItemStack stone = new ItemStack(Material.STONE);
        assertSame(stone, InventoryUtil.createAndFill("x", 1, stone).getItem(8));

        // The shape function gets the window and the fill item and returns the window to use; with
        // null the item is DEFAULT_FILL, and slot 0 staying empty shows that no fill runs after
        // it.
        final Inventory shaped = InventoryUtil.createShapedGui("x", 1, null, (gui, item) -> {
            gui.setItem(4, item);
            return gui;
        });
        assertSame(InventoryUtil.getDEFAULT_FILL(), shaped.getItem(4));
        assertNull(shaped.getItem(0));
    }
}
