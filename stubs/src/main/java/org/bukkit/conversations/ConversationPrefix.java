// Stand-in for the server API.
package org.bukkit.conversations;

public interface ConversationPrefix {

    String getPrefix(ConversationContext context);
}
