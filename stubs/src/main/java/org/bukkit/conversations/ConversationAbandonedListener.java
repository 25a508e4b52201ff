// Stand-in for the server API.
package org.bukkit.conversations;

public interface ConversationAbandonedListener {

    void conversationAbandoned(ConversationAbandonedEvent abandonedEvent);
}
