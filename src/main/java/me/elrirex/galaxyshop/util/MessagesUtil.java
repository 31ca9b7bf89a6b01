package me.elrirex.galaxyshop.util;

import java.math.BigDecimal;
import java.math.MathContext;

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
        // Rounded to 15 significant digits for shorter text: a double sum of 0.1 and 0.2 prints as
        // 0.3, not 0.30000000000000004. Written out plainly with at least one decimal, so ten
        // million prints as 10000000.0, not 1.0E7.
        BigDecimal rounded = new BigDecimal(price, new MathContext(15)).stripTrailingZeros();
        String stringPrice = rounded.setScale(Math.max(1, rounded.scale())).toPlainString();
        return format(msg
                .replace("%price%", stringPrice)
                .replace("%amount%", stringAmount)
        );
    }

}
