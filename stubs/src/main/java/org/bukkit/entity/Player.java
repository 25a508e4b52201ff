// Stand-in for the server API.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.conversations.Conversation;

public class Player extends CommandSender {

    private final List<String> permissions;
    public Conversation conversation;

    public Player(String name, List<String> permissions) {
        super(name);
        this.permissions = permissions;
    }

    public boolean hasPermission(String permission) {
        // Exact list membership only; no operator or default permissions as on a real server.
        return permissions.contains(permission);
    }
}
