// Stand-in for the server API.
package org.bukkit.conversations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;

public class Conversation {

    private final ConversationFactory factory;
    private final Player forWhom;
    private final ConversationContext context;
    private final List<ConversationAbandonedListener> listeners = new ArrayList<>();
    private Prompt prompt;

    Conversation(ConversationFactory factory, Player forWhom) {
        this.factory = factory;
        this.forWhom = forWhom;
        context = new ConversationContext(factory.plugin, new HashMap<>(factory.initialSessionData));
        prompt = factory.firstPrompt;
    }

    public void addConversationAbandonedListener(ConversationAbandonedListener listener) {
        listeners.add(listener);
    }

    public void begin() {
        // Replaces any running conversation at once, where a real player queues it behind the
        // active one.
        forWhom.conversation = this;
        showPrompts();
    }

    public void acceptInput(String input) {
        if (input.equals(factory.escapeSequence)) {
            prompt = Prompt.END_OF_CONVERSATION;
        } else {
            if (factory.localEcho) {
                forWhom.sendMessage(factory.prefix.getPrefix(context) + input);
            }
            prompt = prompt.acceptInput(context, input);
        }
        showPrompts();
    }

    private void showPrompts() {
        while (prompt != Prompt.END_OF_CONVERSATION) {
            forWhom.sendMessage(factory.prefix.getPrefix(context) + prompt.getPromptText(context));
            if (prompt.blocksForInput(context)) {
                return;
            }
            prompt = prompt.acceptInput(context, null);
        }
        forWhom.conversation = null;
        for (ConversationAbandonedListener listener : listeners) {
            // Events here carry no canceller, unlike the real ones.
            listener.conversationAbandoned(new ConversationAbandonedEvent(context));
        }
    }
}
