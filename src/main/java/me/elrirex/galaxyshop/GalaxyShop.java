/*
 * Main plugin class. On enable it writes the message and main configs, reports update checks and
 * generates the shop GUIs. It then hooks up Vault's economy, the API object, the listeners and the
 * sell and shop commands. A missing economy disables the plugin partway through and leaves the GUI
 * manager unset, which onDisable allows for. The static instance lets registerAddon log through
 * this plugin's logger.
 */
package me.elrirex.galaxyshop;

import me.elrirex.galaxylib.net.GitHubUpdateChecker;
import me.elrirex.galaxylib.net.SpigotUpdateChecker;
import me.elrirex.galaxylib.net.UpdateResult;
import me.elrirex.galaxylib.plugin.GalaxyCore;
import me.elrirex.galaxyshop.api.GalaxyShopAPI;
import me.elrirex.galaxyshop.command.SellCommand;
import me.elrirex.galaxyshop.command.ShopCommand;
import me.elrirex.galaxyshop.config.Messages;
import me.elrirex.galaxyshop.economy.EconomyHandler;
import me.elrirex.galaxyshop.gui.generator.ShopGenerator;
import me.elrirex.galaxyshop.gui.manager.GuiManager;
import me.elrirex.galaxyshop.gui.manager.ShopManager;
import me.elrirex.galaxyshop.listener.InventoryEventListener;
import me.elrirex.galaxyshop.listener.PlayerEventListener;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.jetbrains.annotations.NotNull;

public final class GalaxyShop extends GalaxyCore {

    /**
     * Set at the start of onEnable and read only by registerAddon.
     */
    private static GalaxyShop instance;
    private ShopManager shopManager;
    private GuiManager guiManager;

    /**
     * Returns null when the Vault plugin is absent or no Economy provider is registered, and logs
     * which case occurred; onEnable then disables the plugin.
     */
    private Economy getEconomy() {
        if (this.getServer().getPluginManager().getPlugin("Vault") == null) {
            this.log().log("&4Vault couldn't be found! Is it installed? Disabling plugin...");
            return null;
        }

        final RegisteredServiceProvider<Economy> rsp = this.getServer().getServicesManager().getRegistration(Economy.class);

        if (rsp == null) {
            this.log().log("&4No economy plugin could be found! Disabling plugin...");
            return null;
        }

        return rsp.getProvider();
    }

    private void checkForSpigotUpdates() {
        this.log().box("&aChecking for updates...");
        final UpdateResult result = new SpigotUpdateChecker(this.getDescription().getVersion(), 94561).fetch();

        switch (result) {
            case UP_TO_DATE: {
                this.log().log("[&aSpigot&r] &aGalaxyShop is up to date!");
                break;
            }

            case OUTDATED_VERSION: {
                this.log().log("[&eSpigot&r] &eA new version of GalaxyShop is available! (" + result.getLatestVersion() + ")");
                break;
            }

            // Any other result is logged as a failed check.
            default: {
                this.log().log("[&4Spigot&r] &4Unable to check for updates!");
                break;
            }
        }
    }

    private void checkForGitHubUpdates() {
        // Reads dev-build from the main config, so saveDefaultConfig must run before this; when
        // the key is false or absent, no GitHub check is made.
        if (!this.getConfig().getBoolean("dev-build")) {
            this.log().bottom("[&8GitHub&r] &8Dev-build: false");

            return;
        }

        final UpdateResult result = new GitHubUpdateChecker("example-dev", "GalaxyShop", "v1.3.0").fetch();

        switch (result) {
            case UP_TO_DATE: {
                this.log().bottom("[&8GitHub&r] &aNo new dev-builds available!");
                break;
            }

            case OUTDATED_VERSION: {
                this.log().bottom("[&8GitHub&r] &eA new dev-build is available! (" + result.getLatestVersion() + ")");
                break;
            }

            default: {
                this.log().bottom("[&8GitHub&r] &4Unable to check for new dev-builds!");
                break;
            }
        }
    }

    @Override
    @NotNull
    public String getPrefix() {
        return "&aGalaxyShop&r";
    }

    @Override
    public void onEnable() {
        // Set before anything else, so registerAddon works once enabling has begun.
        GalaxyShop.instance = this;
        final Messages messages = new Messages();

        // Message defaults go through the library's generator; the returned Config, or null on
        // failure, is not used.
        super.saveCustomDefaults(messages);
        super.saveDefaultConfig();

        this.checkForSpigotUpdates();
        this.checkForGitHubUpdates();

        // shopManager is set before the economy check, so the clear call on it in onDisable works
        // even when enabling stops below.
        this.shopManager = new ShopManager();
        final ShopGenerator shopGenerator = new ShopGenerator(this, this.shopManager);
        shopGenerator.generateGuis();

        final Economy economy = this.getEconomy();

        if (economy == null) {
            this.setEnabled(false);
            // Returning right after disabling skips the listener and command registration.
            return;
        }

        final EconomyHandler economyHandler = new EconomyHandler(this.shopManager, economy, messages);

        this.guiManager = new GuiManager();

        // The constructor publishes itself through GalaxyShopAPI.getApi, so the result need not be
        // kept.
        new GalaxyShopAPI(messages, shopManager, guiManager, economyHandler, this);

        final InventoryEventListener eventListener = new InventoryEventListener(economyHandler, this.shopManager, messages, this, this.guiManager);

        this.getServer().getPluginManager().registerEvents(eventListener, this);
        this.getServer().getPluginManager().registerEvents(new PlayerEventListener(this.guiManager), this);

        final SellCommand sellCommand = new SellCommand(messages, economyHandler, this.shopManager, this, this.guiManager);
        final ShopCommand shopCommand = new ShopCommand(this.shopManager, this.guiManager, shopGenerator, messages, this);

        // getCommand returns null for a name not declared in the plugin description, which would
        // throw here.
        this.getCommand("sell").setExecutor(sellCommand);
        this.getCommand("sell").setTabCompleter(sellCommand);

        this.getCommand("shop").setExecutor(shopCommand);
        this.getCommand("shop").setTabCompleter(shopCommand);
    }

    @Override
    public void onDisable() {
        this.shopManager.clear();
        // the GUI manager is not created when enabling stops for a missing economy
        if (this.guiManager != null)
            this.guiManager.clear();
    }

    public static void registerAddon(@NotNull Plugin plugin) {
        // Needs onEnable to have run first, since instance is null until then.
        GalaxyShop.instance.log().log("&aLoaded addon: " + plugin.getName());
    }

}
