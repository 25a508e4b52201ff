// Stand-in for the server API.
package org.bukkit.conversations;

public interface Prompt {

    Prompt END_OF_CONVERSATION = null;

    String getPromptText(ConversationContext context);

    boolean blocksForInput(ConversationContext context);

    Prompt acceptInput(ConversationContext context, String input);
}
