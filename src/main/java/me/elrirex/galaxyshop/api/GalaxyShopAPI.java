/*
 * Holds the objects GalaxyShop wires together on enable and exposes the most recently constructed
 * instance statically through getApi. Equality, hashing and the string form all use the five
 * fields, each through its own equals, hashCode and toString.
 */
package me.elrirex.galaxyshop.api;

import me.elrirex.galaxyshop.GalaxyShop;
import me.elrirex.galaxyshop.config.Messages;
import me.elrirex.galaxyshop.economy.EconomyHandler;
import me.elrirex.galaxyshop.gui.manager.GuiManager;
import me.elrirex.galaxyshop.gui.manager.ShopManager;

public class GalaxyShopAPI {

    /**
     * Overwritten by every constructor call, so it refers to the most recently built instance; it
     * is null until the first one.
     */
    private static GalaxyShopAPI api;
    private final Messages messages;
    private final ShopManager shopManager;
    private final GuiManager manager;
    private final EconomyHandler handler;
    private final GalaxyShop shop;

    public GalaxyShopAPI(Messages messages, ShopManager shopManager, GuiManager manager, EconomyHandler handler, GalaxyShop shop) {
        GalaxyShopAPI.api = this;
        this.messages = messages;
        this.shopManager = shopManager;
        this.manager = manager;
        this.handler = handler;
        this.shop = shop;
    }

    public Messages getMessages() {
        return messages;
    }

    public ShopManager getShopManager() {
        return shopManager;
    }

    public GuiManager getManager() {
        return manager;
    }

    public EconomyHandler getHandler() {
        return handler;
    }

    public GalaxyShop getShop() {
        return shop;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof GalaxyShopAPI))
            return false;
        GalaxyShopAPI other = (GalaxyShopAPI) o;
        // canEqual lets a subclass that overrides it refuse equality with this class, which keeps
        // equals symmetric.
        if (!other.canEqual(this))
            return false;
        Object this$messages = getMessages();
        Object other$messages = other.getMessages();
        // Each field check treats two nulls as equal and a single null as unequal before calling
        // equals.
        if (this$messages == null ? other$messages != null : !this$messages.equals(other$messages))
            return false;
        Object this$shopManager = getShopManager();
        Object other$shopManager = other.getShopManager();
        if (this$shopManager == null ? other$shopManager != null : !this$shopManager.equals(other$shopManager))
            return false;
        Object this$manager = getManager();
        Object other$manager = other.getManager();
        if (this$manager == null ? other$manager != null : !this$manager.equals(other$manager))
            return false;
        Object this$handler = getHandler();
        Object other$handler = other.getHandler();
        if (this$handler == null ? other$handler != null : !this$handler.equals(other$handler))
            return false;
        Object this$shop = getShop();
        Object other$shop = other.getShop();
        return !(this$shop == null ? other$shop != null : !this$shop.equals(other$shop));
    }

    protected boolean canEqual(Object other) {
        return other instanceof GalaxyShopAPI;
    }

    public int hashCode() {
        // Starts at 1, and for each field multiplies by 59 and then adds the field's hash, or 43
        // for null; a null messages gives 1*59+43 = 102 after the first step.
        int PRIME = 59;
        int result = 1;
        Object $messages = getMessages();
        result = result * PRIME + (($messages == null) ? 43 : $messages.hashCode());
        Object $shopManager = getShopManager();
        result = result * PRIME + (($shopManager == null) ? 43 : $shopManager.hashCode());
        Object $manager = getManager();
        result = result * PRIME + (($manager == null) ? 43 : $manager.hashCode());
        Object $handler = getHandler();
        result = result * PRIME + (($handler == null) ? 43 : $handler.hashCode());
        Object $shop = getShop();
        return result * PRIME + (($shop == null) ? 43 : $shop.hashCode());
    }

    /**
     * Prints each field through its own toString, so the output depends on those classes.
     */
    public String toString() {
        return "GalaxyShopAPI(messages=" + getMessages() + ", shopManager=" + getShopManager() + ", manager=" + getManager() + ", handler=" + getHandler() + ", shop=" + getShop() + ")";
    }

    /**
     * Returns null until a GalaxyShop enable has reached the constructor call.
     */
    public static GalaxyShopAPI getApi() {
        return api;
    }
}
