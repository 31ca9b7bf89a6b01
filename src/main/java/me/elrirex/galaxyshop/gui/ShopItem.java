/*
 * Shop entry pairing a listItem and a guiItem with an optional opens string and buy and sell
 * prices. Lombok @Data adds getters, equals, hashCode and toString. The explicit constructor
 * throws a NullPointerException for either null ItemStack but accepts a null opens. SellGui treats
 * a sell value of -1 as unsellable.
 */
package me.elrirex.galaxyshop.gui;

import lombok.Data;

import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Data
public class ShopItem {

    @NotNull
    private final ItemStack listItem;
    @NotNull
    private final ItemStack guiItem;
    @Nullable
    private final String opens;
    private final double buy;
    private final double sell;

    public ShopItem(@NotNull ItemStack listItem, @NotNull ItemStack guiItem, @Nullable String opens, double buy, double sell) {
        if (listItem == null) {
            throw new NullPointerException("listItem is marked non-null but is null");
        }
        if (guiItem == null) {
            throw new NullPointerException("guiItem is marked non-null but is null");
        }
        this.listItem = listItem;
        this.guiItem = guiItem;
        this.opens = opens;
        this.buy = buy;
        this.sell = sell;
    }
}
