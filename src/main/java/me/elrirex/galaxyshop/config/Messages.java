/*
 * Holds the shop's chat text as fixed defaults, each read through its own getter, and names
 * messages.yml as its file through ConfigFile. Strings use & color codes. EconomyHandler sends
 * them through MessagesUtil, and only soldItem and boughtItem carry the %amount% and %price%
 * placeholders that handleTransactionMessage fills in.
 */
package me.elrirex.galaxyshop.config;

import java.util.Arrays;
import java.util.List;

import me.elrirex.galaxylib.config.ConfigFile;

public class Messages implements ConfigFile {

    @Override
    public String getName() {
        // File name this configuration reports through ConfigFile.
        return "messages.yml";
    }

    /**
     * None of the getters here add the prefix, so whatever sends a message decides whether to use
     * it.
     */
    private final String prefix = "[&a&lShop&r] ";
    private final String noPermission = "&4&lYou don't have permission!";
    private final String commandForPlayers = "&4This command is for players!";
    private final String reloadedConfig = "&a&lReloaded the config!";
    private final String setItem = "&a&lSuccessfully set custom item!";
    /**
     * Two lines shown for a malformed /shop set. The second explains the -1 price that
     * EconomyHandler and SellGui treat as unbuyable or unsellable.
     */
    private final List<String> invalidArgs = Arrays.asList(
            "&c&lInvalid arguments! /shop set <shopId> <buyPrice> <sellPrice>",
            "&c&lSet a value to -1 to make it unbuyable/unsellable."
    );
    /**
     * Used both for one stack and for the totals of sellAll and sellAllItem, so %amount% may count
     * items from several slots.
     */
    private final String soldItem = "[&c-&f] &a&lYou sold &b%amount% items &a&lfor &n$%price%";
    /**
     * %price% is the whole stack's charge, not a price per item.
     */
    private final String boughtItem = "[&c+&f] &a&lYou bought &b%amount% items &a&lfor &n$%price%";
    private final String noItemsToSell = "&e&lNo items could be sold!";
    private final String notEnoughItems = "&4&lYou don't have enough items to sell!";
    private final String notEnoughMoney = "&4&lYou don't have enough money to buy this item!";
    private final String cannotSellItem = "&4&lThis item cannot be sold!";
    private final String cannotFitItem = "&e&lYou don't have enough space!";
    private final String noItemInHand = "&e&lPlease hold the item you wish to sell!";


    public String getPrefix() {
        return prefix;
    }

    public String getNoPermission() {
        return noPermission;
    }

    public String getCommandForPlayers() {
        return commandForPlayers;
    }

    public String getReloadedConfig() {
        return reloadedConfig;
    }

    public String getSetItem() {
        return setItem;
    }

    public List<String> getInvalidArgs() {
        return invalidArgs;
    }

    public String getSoldItem() {
        return soldItem;
    }

    public String getBoughtItem() {
        return boughtItem;
    }

    public String getNoItemsToSell() {
        return noItemsToSell;
    }

    public String getNotEnoughItems() {
        return notEnoughItems;
    }

    public String getNotEnoughMoney() {
        return notEnoughMoney;
    }

    public String getCannotSellItem() {
        return cannotSellItem;
    }

    public String getCannotFitItem() {
        return cannotFitItem;
    }

    public String getNoItemInHand() {
        return noItemInHand;
    }
}
