/*
 * Reloads the shop configuration: it clears the GuiManager, asks the ShopGenerator to reload, then
 * sends the sender a fixed warning followed by the configured reload message. Any CommandSender
 * may run it, as nothing is cast to Player, and every run returns true.
 */
package me.elrirex.galaxyshop.command.sub;

import me.elrirex.galaxylib.command.SubCommand;
import me.elrirex.galaxylib.command.TabComplete;
import me.elrirex.galaxyshop.config.Messages;
import me.elrirex.galaxyshop.gui.generator.ShopGenerator;
import me.elrirex.galaxyshop.gui.manager.GuiManager;

import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

import static me.elrirex.galaxyshop.util.MessagesUtil.format;

public class ShopReloadCommand implements SubCommand {

    /**
     * Completion word, this subcommand and the same 'galaxyshop.reload' permission that
     * getPermission returns.
     */
    private final TabComplete complete = new TabComplete("reload",this,"galaxyshop.reload");
    @NotNull
    private final ShopGenerator generator;
    @NotNull
    private final Messages messages;
    @NotNull
    private final GuiManager manager;

    @Override
    public @NotNull TabComplete getTabComplete() {
        return complete;
    }

    @Override
    public @NotNull String getCommand() {
        return "reload";
    }

    @Override
    public @NotNull String getPermission() {
        return "galaxyshop.reload";
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public boolean exec(@NotNull CommandSender commandSender, @NotNull String... strings) {
        // Clear runs before reload, so the manager is emptied before the generator rebuilds from
        // the config.
        manager.clear();
        generator.reload();
        // This warning is sent on every reload regardless of who is online; it does not block the
        // reload, which has already run.
        commandSender.sendMessage(format("&e&lPlease don't reload the config when player are online!"));
        commandSender.sendMessage(format(this.messages.getReloadedConfig()));
        return true;
    }

    public ShopReloadCommand(@NotNull ShopGenerator generator, @NotNull Messages messages, @NotNull GuiManager manager) {
        if (generator == null) {
            throw new NullPointerException("generator is marked non-null but is null");
        }
        if (messages == null) {
            throw new NullPointerException("messages is marked non-null but is null");
        }
        if (manager == null) {
            throw new NullPointerException("manager is marked non-null but is null");
        }
        this.generator = generator;
        this.messages = messages;
        this.manager = manager;
    }
}
