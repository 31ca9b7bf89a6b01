package me.elrirex.galaxylib.util;

import org.bukkit.ChatColor;
import org.jetbrains.annotations.NotNull;

public final class MessageUtil {

    private MessageUtil() {
    }

    /**
     * Turns '&' colour and style codes, such as "&a" or "&l", into the server's colour codes.
     */
    @NotNull
    public static String color(@NotNull String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

}
