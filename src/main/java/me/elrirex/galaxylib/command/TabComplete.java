/*
 * One suggestion for tab completion, tied to the SubCommand whose depth decides at which argument
 * index it appears.
 */
package me.elrirex.galaxylib.command;

import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TabComplete {

    /**
     * Without a permission only the depth is compared, so the text is offered whatever has been
     * typed. With one, the text must also start with the typed argument, and the sender must hold
     * the permission. Example: "reload" at depth 0 with arg "re" shows only if the sender has the
     * permission.
     */
    public boolean show(@NotNull CommandSender sender, @NotNull String arg, int depth) {
        if (permission == null)
            return this.command.getDepth() == depth;
        else
            return this.command.getDepth() == depth && tabComplete.startsWith(arg) && sender.hasPermission(permission);
    }

    public TabComplete(@NotNull String tabComplete, @NotNull SubCommand command, @Nullable String permission) {
        // Rejects nulls at construction, so show and getTabComplete never see a null text or
        // command.
        if (tabComplete == null) {
            throw new NullPointerException("tabComplete is marked non-null but is null");
        }
        if (command == null) {
            throw new NullPointerException("command is marked non-null but is null");
        }
        this.tabComplete = tabComplete;
        this.command = command;
        this.permission = permission;
    }

    @NotNull
    private final String tabComplete;
    @NotNull
    private final SubCommand command;
    @Nullable
    private final String permission;

    @NotNull
    public String getTabComplete() {
        return tabComplete;
    }

    @NotNull
    public SubCommand getCommand() {
        return command;
    }

    @Nullable
    public String getPermission() {
        return permission;
    }

}
