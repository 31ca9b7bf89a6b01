/*
 * Writes color-translated messages to the server console, each prefixed with "[name] ". box, top
 * and bottom frame a message with a dashed line above, below or on both sides.
 */
package me.elrirex.galaxylib.logger;

import me.elrirex.galaxylib.util.MessageUtil;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Logger {

    private final ConsoleCommandSender sender;
    private final String line;
    private final String name;

    public Logger(@NotNull String name) {
        this.sender = Bukkit.getConsoleSender();
        this.name = '[' + name + "] ";
        this.line = "---------------------------------------------";
    }

    public void log(@Nullable String msg) {
        // A null message is appended as the text "null" after the prefix.
        this.sender.sendMessage(MessageUtil.color(this.name+msg));
    }

    public void box(@Nullable String msg) {
        this.log(this.line);
        this.log(msg);
        this.log(this.line);
    }

    public void top(@Nullable String msg) {
        this.log(this.line);
        this.log(msg);
    }

    public void bottom(@Nullable String msg) {
        this.log(msg);
        this.log(this.line);
    }

}
