/*
 * Fetches a URL and reads one string value from the JSON object on the response's first line; I/O
 * failures give null, while a missing key throws.
 */
package me.elrirex.galaxylib.net.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetJsonUtil {

    private NetJsonUtil() {
    }

    @Nullable
    public static String getString(@NotNull String url, @NotNull String query) {
        // Only the first line is parsed, because the loop returns on its first pass; an empty
        // response skips the loop and falls through to null.
        try (final InputStream stream = new URL(url).openStream(); final Scanner scanner = new Scanner(stream)) {
            while (scanner.hasNext()) {
                final JsonObject data = new JsonParser().parse(scanner.nextLine()).getAsJsonObject();
                final JsonElement key = data.get(query);

                // This NullPointerException is not caught below, so a missing key reaches the
                // caller instead of turning into null.
                if (key == null)
                    throw new NullPointerException(query + " is not a key!");

                return key.getAsString();
            }
        } catch (IOException ignored) {
        }

        return null;
    }
}
