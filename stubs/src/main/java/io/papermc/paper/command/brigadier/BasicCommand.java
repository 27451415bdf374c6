// Stand-in for the Paper server's API.
package io.papermc.paper.command.brigadier;

import java.util.Collection;

import org.bukkit.command.CommandSender;

public interface BasicCommand {
    void execute(CommandSourceStack source, String[] args);

    /**
     * Abstract here, as is canUse, so implementers must define both; Paper gives suggest a default
     * empty list and canUse a permission-based default.
     */
    Collection<String> suggest(CommandSourceStack source, String[] args);

    boolean canUse(CommandSender sender);
}
