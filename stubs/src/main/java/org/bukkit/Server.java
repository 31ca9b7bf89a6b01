// Stand-in for a Minecraft server with Vault and an economy plugin: it loads the plugin named by
// the plugin.yml on its classpath and plays one online player from the lines of standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    /**
     * The stand-in economy plugin: balances in memory.
     */
    public static class Bank implements Economy {

        private final Map<UUID, Double> balances = new HashMap<>();

        @Override
        public double getBalance(Player player) {
            return balances.getOrDefault(player.getUniqueId(), 0.0);
        }

        @Override
        public void depositPlayer(Player player, double amount) {
            balances.merge(player.getUniqueId(), amount, Double::sum);
        }

        @Override
        public void withdrawPlayer(Player player, double amount) {
            // Withdrawals are never refused, so a balance can go below zero, whereas Vault's
            // withdrawPlayer returns an EconomyResponse through which an economy plugin can report
            // a failure.
            depositPlayer(player, -amount);
        }
    }

    private record Task(long tick, Runnable task) {
    }

    public final Player player = new Player("Steve");
    public final Bank economy = new Bank();
    public final JavaPlugin plugin;
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final File pluginsFolder;
    private PluginDescriptionFile loading;
    private long tick;

    /**
     * Registers Vault and the economy as asked, then loads and enables the plugin, its data folder
     * under root/plugins.
     */
    public Server(File root, boolean vault, boolean economy) throws ReflectiveOperationException, IOException {
        Bukkit.server = this;
        this.pluginsFolder = new File(root, "plugins");
        if (vault) {
            loading = new PluginDescriptionFile("Vault", "1.7");
            final JavaPlugin vaultPlugin = new JavaPlugin() { };
            pluginManager.addPlugin(vaultPlugin);
            vaultPlugin.setEnabled(true);
            if (economy) servicesManager.register(Economy.class, this.economy);
        }
        final YamlConfiguration yml;
        try (Reader reader = new InputStreamReader(Server.class.getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8)) {
            yml = YamlConfiguration.loadConfiguration(reader);
        }
        loading = new PluginDescriptionFile(yml.getString("name"), yml.getString("version"));
        final ConfigurationSection section = yml.getConfigurationSection("commands");
        for (String name : section.getKeys(false)) commands.put(name, new Command(section.getString(name + ".usage")));
        plugin = (JavaPlugin) Class.forName(yml.getString("main")).getDeclaredConstructor().newInstance();
        pluginManager.addPlugin(plugin);
        plugin.setEnabled(true);
    }

    public PluginDescriptionFile getLoading() {
        return loading;
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public Player getPlayer(UUID id) {
        return player.getUniqueId().equals(id) ? player : null;
    }

    /**
     * Tasks run only when tick is called, once per input line in main, whereas a real server
     * advances its own ticks twenty times a second; Bukkit's scheduler also takes the plugin,
     * which this method does not.
     */
    public void runTaskLater(Runnable task, long delay) {
        tasks.add(new Task(tick + delay, task));
    }

    public void tick() {
        tick++;
        final List<Task> due = new ArrayList<>();
        tasks.removeIf(task -> task.tick() <= tick && due.add(task));
        due.forEach(task -> task.task().run());
    }

    /**
     * Runs a command line, without its slash; a command that returns false shows its usage.
     */
    public void dispatch(CommandSender sender, String line) {
        final String[] words = line.trim().split(" +");
        final Command command = commands.get(words[0].toLowerCase(Locale.ROOT));
        if (command == null || command.getExecutor() == null || !plugin.isEnabled()) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            // The command's permission from plugin.yml is not checked here, unlike Bukkit, which
            // refuses the sender before calling the executor.
            if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
                for (String usage : command.getUsage().replace("<command>", words[0]).split("\n")) sender.sendMessage(usage);
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            e.printStackTrace();
        }
    }

    /**
     * The completions for a command line, without its slash; a trailing space is an empty last argument.
     */
    public List<String> tab(CommandSender sender, String line) {
        final String[] words = line.split(" ", -1);
        final Command command = commands.get(words[0]);
        if (command == null || command.getTabCompleter() == null) return null;
        return command.getTabCompleter().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * A click on a slot of the open window: the top inventory's slots first, then the player's own.
     */
    public void click(int slot, ClickType click) {
        final Inventory top = player.getOpenInventory().getTopInventory();
        final boolean inTop = slot < top.getSize();
        pluginManager.callEvent(new InventoryClickEvent(player, inTop ? top : player.getInventory(), inTop ? slot : slot - top.getSize(), click));
    }

    /**
     * The player walks over the items; true when they were picked up.
     */
    public boolean pickup(ItemStack item) {
        final EntityPickupItemEvent event = new EntityPickupItemEvent(player);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) player.getInventory().addItem(item);
        return !event.isCancelled();
    }

    public void stop() {
        // Only the loaded plugin is disabled and Vault stays enabled, whereas a server shutdown
        // disables every plugin.
        plugin.setEnabled(false);
    }

    private static void print(Inventory inventory) {
        for (int i = 0; i < inventory.getSize(); i++) {
            final ItemStack item = inventory.getItem(i);
            if (item == null) continue;
            final ItemMeta meta = item.getItemMeta();
            System.out.println(i + ": " + item.getType() + " x" + item.getAmount()
                    + (meta.getDisplayName() == null ? "" : " '" + meta.getDisplayName() + "'")
                    + (meta.getLore() == null ? "" : " " + meta.getLore())
                    + (meta.hasEnchants() ? " (glowing)" : ""));
        }
    }

    private static Material material(String name) {
        return Material.valueOf(name.toUpperCase(Locale.ROOT));
    }

    /**
     * One console line of the README's start command.
     */
    public void run(String line) {
        final String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "console" -> dispatch(console, line.trim().substring("console".length()).trim().replaceFirst("^/", ""));
            case "tab" -> System.out.println(tab(player, line.substring(line.indexOf('/') + 1)));
            case "give" -> player.getInventory().addItem(new ItemStack(material(words[1]), Integer.parseInt(words[2])));
            case "hold" -> player.getInventory().setHeldItemSlot(Integer.parseInt(words[1]));
            case "money" -> economy.depositPlayer(player, Double.parseDouble(words[1]));
            case "op" -> player.op = true;
            case "deop" -> {
                player.op = false;
                player.permissions.clear();
            }
            case "perm" -> player.permissions.add(words[1]);
            case "click" -> click(Integer.parseInt(words[1]), words.length > 2 ? ClickType.valueOf(words[2].toUpperCase(Locale.ROOT)) : ClickType.LEFT);
            case "close" -> player.closeInventory();
            case "pickup" -> System.out.println(pickup(new ItemStack(material(words[1]), Integer.parseInt(words[2]))) ? "Picked up." : "Pickup cancelled.");
            case "look" -> {
                System.out.println("Window: " + player.getOpenInventory().getTopInventory().getTitle());
                print(player.getOpenInventory().getTopInventory());
            }
            case "inv" -> {
                print(player.getInventory());
                System.out.println("Held slot: " + player.getInventory().getHeldItemSlot() + ", balance: " + economy.getBalance(player));
            }
            case "" -> { }
            default -> {
                if (line.trim().startsWith("/")) dispatch(player, line.trim().substring(1));
                else System.out.println("Unknown line: " + line);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        final List<String> flags = Arrays.asList(args);
        final Server server = new Server(new File("."), !flags.contains("--no-vault"), !flags.contains("--no-economy"));
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                System.out.println("Could not run '" + line + "': " + e);
            }
            server.tick();
        }
        server.stop();
    }
}
