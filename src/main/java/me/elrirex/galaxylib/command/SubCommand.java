/*
 * A branch of a GalaxyCommand, picked when args[0] equals getCommand and the arguments are long
 * enough for its depth. It may carry its own permission and tab completion.
 */
package me.elrirex.galaxylib.command;

import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SubCommand {

    boolean exec(@NotNull CommandSender sender, @NotNull String... args);

    @Nullable
    TabComplete getTabComplete();

    @NotNull
    String getCommand();

    @Nullable
    String getPermission();

    int getDepth();

}
