/*
 * Handles the lavarecycle command. With no arguments or the word reload, a sender holding
 * lavarecycle.reload triggers a plugin reload and gets a success or failure message; any other
 * first argument prints a usage line.
 */
package me.landelix.lavarecycle;

import io.papermc.paper.command.brigadier.BasicCommand;
import io.papermc.paper.command.brigadier.CommandSourceStack;

import java.util.Collection;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class LavaRecycleCommand implements BasicCommand {
    private final LavaRecycle plugin;

    public LavaRecycleCommand(LavaRecycle plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(@NotNull CommandSourceStack source, String[] args) {
        CommandSender sender = source.getSender();
        if (args.length == 0 || args[0].equalsIgnoreCase("reload")) {
            if (!sender.hasPermission("lavarecycle.reload")) {
                sender.sendMessage("§cYou don't have permission to use this command!");
                return;
            }

            try {
                plugin.reload();
                sender.sendMessage("§aLavaRecycle reloaded successfully!");
            } catch (Exception e) {
                sender.sendMessage("§cFailed to reload!");
                plugin.logger.severe(e.getMessage());
            }
        } else {
            sender.sendMessage("§7• §f/lavarecycle reload §8- Reload plugin");
        }
    }

    @Override
    public Collection<String> suggest(@NotNull CommandSourceStack source, String[] args) {
        // Suggests reload both before and while the first argument is typed; later arguments get
        // no suggestions.
        if (args.length == 0 || args.length == 1) return List.of("reload");
        return List.of();
    }

    @Override
    public boolean canUse(CommandSender sender) {
        return sender.hasPermission("lavarecycle.reload");
    }
}
