package uk.co.talsatro.bukkit.nominately;

import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.Prompt;

/**
 * Prompt used to get input from the user
 */
class MultiLinePrompt implements Prompt {

    private String prev;

    public MultiLinePrompt( String prev) {
        
        this.prev = prev;

    }

    public Prompt acceptInput(ConversationContext cc, String s) {
        // "done" in any letter case ends the conversation and is not added to the reason.
        if ( s.equalsIgnoreCase("done")) {
            
                    // Yay! They're finished :)
            cc.setSessionData("completed",true);
            return Prompt.END_OF_CONVERSATION;

        } else {
            // They haven't finished yet so we'll accept this input and then loop back to another MultilinePrompt.
            // The result of the nomination will be stored to disk by Conversation Abandoned
           
            cc.setSessionData( "reason", cc.getSessionData( "reason")+"| "+s );
            // The prompt text is this line, so the player sees their last line shown back while
            // local echo is off. Reason grows from "": "a" gives "| a", then "b" gives "| a| b".
            return new MultiLinePrompt( s );

        }
    }

    public boolean blocksForInput(ConversationContext cc) {
        return true;
    }

    public String getPromptText(ConversationContext cc) {
        return prev;
    }

}
