package me.elrirex.galaxylib.builder;

import java.util.List;
import java.util.stream.Collectors;

import me.elrirex.galaxylib.util.MessageUtil;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Edits a copy of the item's meta; getAndSet puts it on the item.
 */
public class ItemBuilder {

    private final ItemStack item;
    private final ItemMeta meta;

    public ItemBuilder(@NotNull Material material) {
        this.item = new ItemStack(material);
        this.meta = this.item.getItemMeta();
    }

    /**
     * A null name leaves the item unnamed.
     */
    @NotNull
    public ItemBuilder name(@Nullable String name) {
        if (name != null)
            this.meta.setDisplayName(MessageUtil.color(name));
        return this;
    }

    @NotNull
    public ItemBuilder lore(@NotNull List<String> lore) {
        this.meta.setLore(lore.stream().map(MessageUtil::color).collect(Collectors.toList()));
        return this;
    }

    /**
     * The enchantment gives the glint, and the flag keeps it out of the item's tooltip.
     */
    @NotNull
    public ItemBuilder glow(boolean glow) {
        if (glow) {
            this.meta.addEnchant(Enchantment.DURABILITY, 1, true);
            this.meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        return this;
    }

    @NotNull
    public ItemStack getAndSet() {
        this.item.setItemMeta(this.meta);
        return this.item;
    }

}
