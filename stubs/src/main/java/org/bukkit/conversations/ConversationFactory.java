// Stand-in for the server API.
package org.bukkit.conversations;

import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ConversationFactory {

    final JavaPlugin plugin;
    Prompt firstPrompt;
    /**
     * Null until set, unlike the real no-op prefix and empty map defaults.
     */
    ConversationPrefix prefix;
    Map<Object, Object> initialSessionData;
    boolean localEcho = true;
    String escapeSequence;

    public ConversationFactory(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public ConversationFactory withFirstPrompt(Prompt firstPrompt) {
        this.firstPrompt = firstPrompt;
        return this;
    }

    public ConversationFactory withPrefix(ConversationPrefix prefix) {
        this.prefix = prefix;
        return this;
    }

    public ConversationFactory withInitialSessionData(Map<Object, Object> initialSessionData) {
        this.initialSessionData = initialSessionData;
        return this;
    }

    public ConversationFactory withLocalEcho(boolean localEcho) {
        this.localEcho = localEcho;
        return this;
    }

    public ConversationFactory withEscapeSequence(String escapeSequence) {
        // Replaces the sequence, where the real call adds another canceller.
        this.escapeSequence = escapeSequence;
        return this;
    }

    public Conversation buildConversation(Player forWhom) {
        return new Conversation(this, forWhom);
    }
}
