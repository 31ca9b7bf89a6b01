/*
 * Moves items and money between a player's inventory and a Vault Economy, at prices looked up in
 * ShopManager. A single sale or purchase looks up the price, checks the items, space or balance,
 * then moves the money and items and messages the player if verbose is set. sellAll and
 * sellAllItem loop over slots, call the single sale with messages off and send one summary. A
 * successful call returns a TransactionResult holding the money total and item count, and null
 * reports a refusal or that nothing was sold. A price of -1 marks an item as unbuyable or
 * unsellable.
 */
package me.elrirex.galaxyshop.economy;

import me.elrirex.galaxyshop.config.Messages;
import me.elrirex.galaxyshop.gui.manager.ShopManager;
import me.elrirex.galaxyshop.util.MessagesUtil;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EconomyHandler {

    @NotNull
    private final ShopManager manager;
    @NotNull
    private final Economy economy;
    @NotNull
    private final Messages messages;

    /**
     * Walks the storage slots and subtracts the room each one offers. An empty slot counts the
     * item's max stack size, capped by the inventory's. A similar stack counts what it lacks of
     * the item's max stack size. Buying 20 with a slot holding 50 of 64 leaves 6, which the next
     * empty slot covers.
     */
    private boolean canFit(@NotNull ItemStack item, @NotNull Inventory inventory) {
        int amount = item.getAmount();
        int maxStackSize = item.getMaxStackSize();
        for (ItemStack i : inventory.getStorageContents()) {
            if (i == null || i.getType() == Material.AIR) {
                amount -= Math.min(maxStackSize, inventory.getMaxStackSize());
            } else if (i.isSimilar(item)) {
                // A similar stack's room is measured against the item's own max stack size,
                // without the inventory cap used for empty slots.
                amount -= (maxStackSize - i.getAmount());
            }
            // Checked after every slot so the walk stops once enough room is found; running out of
            // slots means it does not fit.
            if (amount <= 0) {
                return true;
            }
        }
        return false;
    }

    @Nullable
    public TransactionResult sell(@NotNull Player player, @NotNull ItemStack item, boolean verbose) {
        // The -1 check is an exact double comparison, so any other price, including 0 or other
        // negatives, goes on to be sold.
        double sellPrice = manager.getSellPrice(item);
        if (sellPrice == -1) {
            if (verbose) {
                player.sendMessage(MessagesUtil.format(messages.getCannotSellItem()));
            }
            return null;
        }
        return sell(player, item, sellPrice, verbose);
    }

    @Nullable
    public TransactionResult sell(@NotNull Player player, @NotNull ItemStack item, double sellPrice, boolean verbose) {
        int itemAmount = item.getAmount();
        // containsAtLeast needs similar items adding up to the stack's amount anywhere in the
        // player's inventory, not in one slot.
        if (!player.getInventory().containsAtLeast(item, itemAmount)) {
            if (verbose) {
                player.sendMessage(MessagesUtil.handleTransactionMessage(messages.getNotEnoughItems(), itemAmount, sellPrice));
            }
            return null;
        }
        // Money is deposited before the items are taken out of the player's inventory.
        economy.depositPlayer(player, sellPrice);
        player.getInventory().removeItem(item);
        if (verbose) {
            player.sendMessage(MessagesUtil.handleTransactionMessage(messages.getSoldItem(), itemAmount, sellPrice));
        }
        return new TransactionResult(sellPrice, itemAmount);
    }

    @Nullable
    public TransactionResult sellAll(@NotNull Player player, @NotNull Inventory inventory, boolean verbose) {
        double price = 0;
        int amount = 0;
        // The slots come from the inventory passed in, but each sale checks and removes items from
        // the player's own inventory.
        for (ItemStack item : inventory.getStorageContents()) {
            if (item == null || item.getType() == Material.AIR) {
                continue;
            }
            // Each slot is priced and sold on its own. Unsellable or missing slots return null and
            // are skipped, so only successful sales add to the totals.
            TransactionResult result = sell(player, item, false);
            if (result == null) {
                continue;
            }
            amount += result.getAmountSold();
            price += result.getPrice();
        }

        // For example, one slot of 32 sold at 16 plus an unsellable slot gives amount 32 and price
        // 16; if every slot failed, both stay 0 and the player gets the nothing-sold message.
        if (amount <= 0) {
            if (verbose) {
                player.sendMessage(MessagesUtil.handleTransactionMessage(messages.getNoItemsToSell(), amount, price));
            }
            return null;
        }
        if (verbose) {
            player.sendMessage(MessagesUtil.handleTransactionMessage(messages.getSoldItem(), amount, price));
        }
        return new TransactionResult(price, amount);
    }

    /**
     * Sells every slot similar to item (isSimilar compares type and meta, not amount), each at its
     * own ShopManager price. isSimilar returns false for a null slot, so empty slots are skipped.
     * Unlike sellAll, the no-sale message here is sent through format, with no placeholders
     * filled.
     */
    public TransactionResult sellAllItem(@NotNull ItemStack item, @NotNull Player player, @NotNull Inventory inventory, boolean verbose) {
        int amountSold = 0;
        double price = 0;
        for (ItemStack i : inventory.getStorageContents()) {
            if (item.isSimilar(i)) {
                TransactionResult result = sell(player, i, false);
                if (result == null) {
                    continue;
                }
                amountSold += result.getAmountSold();
                price += result.getPrice();
            }
        }
        if (amountSold == 0 && price == 0) {
            if (verbose) {
                player.sendMessage(MessagesUtil.format(messages.getNoItemsToSell()));
            }
            return null;
        }
        if (verbose) {
            player.sendMessage(MessagesUtil.handleTransactionMessage(messages.getSoldItem(), amountSold, price));
        }
        return new TransactionResult(price, amountSold);
    }

    @Nullable
    public TransactionResult buy(@NotNull Player player, @NotNull ItemStack item, boolean verbose) {
        // The -1 case returns null without any message, even with verbose set.
        double buyPrice = manager.getBuyPrice(item);
        int amount = item.getAmount();
        if (buyPrice == -1) {
            return null;
        }
        // Space and balance are both checked before the withdrawal, so a refused purchase leaves
        // money and inventory as they were.
        if (!canFit(item, player.getInventory())) {
            if (verbose) {
                player.sendMessage(MessagesUtil.format(messages.getCannotFitItem()));
            }
            return null;
        }
        // Only a balance strictly below buyPrice refuses; a balance equal to the price buys.
        if (buyPrice > economy.getBalance(player)) {
            if (verbose) {
                player.sendMessage(MessagesUtil.handleTransactionMessage(messages.getNotEnoughMoney(), amount, buyPrice));
            }
            return null;
        }
        economy.withdrawPlayer(player, buyPrice);
        player.getInventory().addItem(item);
        if (verbose) {
            player.sendMessage(MessagesUtil.handleTransactionMessage(messages.getBoughtItem(), amount, buyPrice));
        }
        return new TransactionResult(buyPrice, amount);
    }

    /**
     * Rejects null for each of the three dependencies with a NullPointerException naming it,
     * before any field is set.
     */
    public EconomyHandler(@NotNull ShopManager manager, @NotNull Economy economy, @NotNull Messages messages) {
        if (manager == null) {
            throw new NullPointerException("manager is marked non-null but is null");
        }
        if (economy == null) {
            throw new NullPointerException("economy is marked non-null but is null");
        }
        if (messages == null) {
            throw new NullPointerException("messages is marked non-null but is null");
        }
        this.manager = manager;
        this.economy = economy;
        this.messages = messages;
    }
}
