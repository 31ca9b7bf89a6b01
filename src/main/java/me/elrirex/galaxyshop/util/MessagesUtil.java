package me.elrirex.galaxyshop.util;

import me.elrirex.galaxylib.util.MessageUtil;
import me.elrirex.galaxyshop.api.GalaxyShopAPI;
import me.elrirex.galaxyshop.config.Messages;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MessagesUtil {

    /**
     * Resolved once when the class loads, so the API must already hold its messages before any
     * method here is first called.
     */
    private static final Messages MESSAGES = GalaxyShopAPI.getApi().getMessages();

    private MessagesUtil() { }

    public static @NotNull String format(@Nullable String msg) {
        return MessageUtil.color(MESSAGES.getPrefix() + msg);
    }

    public static @NotNull String handleTransactionMessage(@NotNull String msg, int amount, double price) {
        String stringAmount = String.valueOf(amount);
        // Cast to float for shorter text: a double sum of 0.1 and 0.2 prints as
        // 0.30000000000000004, but as float it prints 0.3.
        String stringPrice = String.valueOf((float) price);
        return format(msg
                .replace("%price%", stringPrice)
                .replace("%amount%", stringAmount)
        );
    }

}
