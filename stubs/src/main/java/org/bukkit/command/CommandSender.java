// Stand-in for the Paper server's API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

// A sender with every permission or none. Each message it is sent is printed and kept.
public class CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final boolean operator;

    public CommandSender(String name, boolean operator) {
        this.name = name;
        this.operator = operator;
    }

    public boolean hasPermission(String permission) {
        return this.operator;
    }

    public void sendMessage(String message) {
        System.out.println("[to " + this.name + "] " + message);
        this.messages.add(message);
    }
}
