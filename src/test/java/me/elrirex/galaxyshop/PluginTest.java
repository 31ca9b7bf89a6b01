/*
 * start builds a new Server over a JUnit temporary folder, and the helpers then act as its one
 * player: they send commands, give items, and read inventory counts, balance, chat and console
 * lines. The static block sends every https request in the JVM to the WEB map, so update checks
 * read fixed JSON keyed by host. The map is shared by all tests, so entries one test adds stay
 * until it clears them. Call start before any helper.
 */
package me.elrirex.galaxyshop;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plugin on the stand-in server in a fresh folder, as the README's start command does.
 */
abstract class PluginTest {

    /** What each host answers over https; a host that is not here cannot be reached. */
    static final Map<String, String> WEB = new HashMap<>();

    static {
        // A JVM accepts this factory only once, so it is set in a static initializer; returning
        // null for other protocols leaves them to the default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) {
                return new URLConnection(url) {
                    @Override
                    public void connect() {
                    }

                    @Override
                    public InputStream getInputStream() throws IOException {
                        // Only the host is looked up, so every path and query on one host gets the
                        // same body.
                        final String body = WEB.get(url.getHost());
                        if (body == null) throw new IOException("unreachable: " + url.getHost());
                        return new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8));
                    }
                };
            }
        });
    }

    @TempDir
    File root;
    Server server;
    Player player;

    void start() throws Exception {
        start(true, true);
    }

    /**
     * Calling it again in one test builds a fresh server over the same folder, so files written by
     * the earlier start, or by config, are still there.
     */
    void start(boolean vault, boolean economy) throws Exception {
        server = new Server(root, vault, economy);
        player = server.player;
    }

    File data(String name) {
        return new File(root, "plugins/GalaxyShop/" + name);
    }

    /** Writes the jar's config.yml to the data folder with one change. */
    void config(String from, String to) throws IOException {
        // Every occurrence of from is replaced, and a missing from writes the file unchanged, so
        // the change only counts once a start or a reload follows.
        final String yml = new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8);
        data("").mkdirs();
        Files.writeString(data("config.yml").toPath(), yml.replace(from, to));
    }

    void cmd(String line) {
        server.dispatch(player, line);
    }

    Inventory top() {
        return player.getOpenInventory().getTopInventory();
    }

    void give(Material material, int amount) {
        player.getInventory().addItem(new ItemStack(material, amount));
    }

    /**
     * Sums amounts over the storage slots, so 70 diamonds held as two stacks count as 70.
     */
    int count(Material material) {
        return Arrays.stream(player.getInventory().getStorageContents())
                .filter(item -> item != null && item.getType() == material).mapToInt(ItemStack::getAmount).sum();
    }

    double balance() {
        return server.economy.getBalance(player);
    }

    /**
     * Any message since start matches, even one sent earlier in the same test.
     */
    boolean got(String text) {
        return player.received.stream().anyMatch(message -> message.contains(text));
    }

    boolean logged(String text) {
        return server.getConsoleSender().received.stream().anyMatch(message -> message.contains(text));
    }
}
