// Stand-in for the server API.
package org.bukkit.conversations;

public record ConversationAbandonedEvent(ConversationContext context) {

    public ConversationContext getContext() {
        return context;
    }
}
