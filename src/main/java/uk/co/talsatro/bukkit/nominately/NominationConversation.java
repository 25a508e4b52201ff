/*
 * Starts a chat conversation in which a player writes the reason for nominating someone. A warning
 * prompt leads to MultiLinePrompt, which keeps adding lines to the "reason" session data until the
 * player types "done". When the conversation ends, whether by "done" or by the "cancel" escape,
 * the abandoned listener passes the outcome to Nominately.onFinishedNomination.
 */
package uk.co.talsatro.bukkit.nominately;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.conversations.Conversation;
import org.bukkit.conversations.ConversationAbandonedEvent;
import org.bukkit.conversations.ConversationAbandonedListener;
import org.bukkit.conversations.ConversationContext;
import org.bukkit.conversations.ConversationFactory;
import org.bukkit.conversations.ConversationPrefix;
import org.bukkit.conversations.MessagePrompt;
import org.bukkit.conversations.Prompt;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class NominationConversation {

    private Conversation conv;

    public NominationConversation(final JavaPlugin plugin, final Player sender, final String nominee) {

        // Create a new Conversation
        ConversationFactory cf = new ConversationFactory(plugin);
        // Add some initial data
        Map<Object, Object> map = new HashMap<Object,Object>();
        // Seeded with an empty string so MultiLinePrompt's appending starts clean; a first line
        // "kind" gives "| kind".
        map.put( "reason", "");
        // Stays false unless "done" is typed, so cancelling reports a cancellation, and the
        // Boolean cast in the listener never sees null.
        map.put( "completed", false);
        conv = cf.withFirstPrompt( new MessagePrompt() {

            public String getPromptText(ConversationContext context) {
                return ChatColor.RED+"Type 'cancel' at any time to cancel the nomination process";
            }

            protected Prompt getNextPrompt(ConversationContext context) {
                return new MultiLinePrompt(ChatColor.BLUE+plugin.getConfig().getString("messages.before_nominate")+
                        " [Type "+ChatColor.YELLOW+"done"+ChatColor.BLUE+" when done.]");
            }
        
        }).withPrefix( new ConversationPrefix() {

            public String getPrefix(ConversationContext cc) {
                return ChatColor.GREEN+"[Nomination]"+ChatColor.RED+"> ";
            }
            
        } ).withInitialSessionData(map).withLocalEcho(false).withEscapeSequence( "cancel" ).buildConversation( sender );

        conv.addConversationAbandonedListener( new ConversationAbandonedListener() {

            // The cast needs the plugin passed to the constructor to be a Nominately instance.
            public void conversationAbandoned(ConversationAbandonedEvent abandonedEvent) {
                 ((Nominately)abandonedEvent.getContext().getPlugin()).onFinishedNomination( 
                         (Boolean)abandonedEvent.getContext().getSessionData( "completed"),
                         (String)abandonedEvent.getContext().getSessionData( "reason"), nominee, sender );

            }
            
        });


        // Sent before begin() so the rules appear ahead of the first prompt.
        sender.sendMessage(ChatColor.WHITE + plugin.getConfig().getString("messages.rules"));

        conv.begin();

    }

    public Conversation getConv() {
        return conv;
    }

}
