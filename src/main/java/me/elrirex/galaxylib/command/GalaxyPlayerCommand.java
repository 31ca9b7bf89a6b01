/*
 * Limits a GalaxyCommand to players: the inherited exec sends the colored getCommandForPlayers
 * message to any other sender, and it passes players on to the Player overload.
 */
package me.elrirex.galaxylib.command;

import me.elrirex.galaxylib.util.MessageUtil;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public abstract class GalaxyPlayerCommand extends GalaxyCommand {

    @NotNull
    public abstract String getCommandForPlayers();

    public abstract boolean exec(@NotNull Player player, @NotNull String... args);

    @Override
    public final boolean exec(CommandSender sender, String... args) {
        // Returning true here means Bukkit prints no usage text after the refusal.
        if (!(sender instanceof Player)) {
            sender.sendMessage(MessageUtil.color(getCommandForPlayers()));
            return true;
        } else {
            Player player = (Player) sender;
            return exec(player, args);
        }
    }

}
