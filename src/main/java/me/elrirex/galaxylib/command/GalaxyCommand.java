/*
 * Runs a plugin command: onCommand checks the command's own permission, then routes the call
 * either to exec or to one SubCommand chosen by its first argument and depth. onTabComplete offers
 * the text of each subcommand's TabComplete that accepts the last argument. A null subcommand list
 * turns off routing, and a null permission turns off the check.
 */
package me.elrirex.galaxylib.command;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.elrirex.galaxylib.util.MessageUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class GalaxyCommand implements CommandExecutor, TabExecutor {

    public abstract boolean exec(CommandSender sender, String... args);

    @Nullable
    public abstract List<SubCommand> getSubCommands();

    @Nullable
    public abstract String getPermission();

    @NotNull
    public abstract String getNoPermission();

    public final boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (getPermission() != null && !sender.hasPermission(getPermission())) {
            sender.sendMessage(MessageUtil.color(getNoPermission()));
            return true;
        }

        // With no subcommands, or no arguments to match, the command itself runs with the raw
        // arguments.
        if (getSubCommands() == null)
            return exec(sender, args);
        else if (args.length == 0)
            return exec(sender, args);
        else {
            // Keeps only subcommands named exactly args[0], keyed by depth, so a later one with
            // the same depth replaces an earlier one.
            Map<Integer, SubCommand> depthCommands = new HashMap<>();

            for (SubCommand subCommand : getSubCommands()) {
                if (subCommand.getCommand().equals(args[0]))
                    depthCommands.put(subCommand.getDepth(), subCommand);
            }

            // Searches from the last argument index down, so the deepest subcommand the arguments
            // reach wins; with args {"give","a","b"} depths 2, 1 and 0 are tried in that order.
            for (int i = (args.length-1); i >= 0; i--) {
                SubCommand subCommand = depthCommands.get(i);

                if (subCommand != null) {
                    String permission = subCommand.getPermission();

                    if (permission != null && !sender.hasPermission(permission)) {
                        sender.sendMessage(MessageUtil.color(getNoPermission()));
                        return true;
                    }

                    return subCommand.exec(sender, args);
                }
            }

            return exec(sender, args);
        }
    }

    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        if (getSubCommands() == null) return null;
        List<String> tabComplete = new ArrayList<>();

        // The argument being typed is the last one, so its index is the depth each TabComplete is
        // checked against.
        int depth = args.length-1;

        for (SubCommand subCommand : getSubCommands()) {
            TabComplete complete = subCommand.getTabComplete();
            if (complete == null) continue;
            if (complete.show(sender, args[depth], depth)) {
                tabComplete.add(complete.getTabComplete());
            }
        }

        return tabComplete;
    }

}
