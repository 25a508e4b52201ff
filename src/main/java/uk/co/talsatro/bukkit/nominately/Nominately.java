package uk.co.talsatro.bukkit.nominately;

import au.com.bytecode.opencsv.CSVWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class Nominately extends JavaPlugin {

    @Override
    public void onEnable(){
        // Writes the bundled config only if none exists yet, so admin edits are kept.
        saveDefaultConfig();
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // If the player typed /nominate then do the following...
        if (cmd.getName().equalsIgnoreCase("nominate")) {

            // Is this from an online player?
            if (!(sender instanceof Player)) {
                sender.sendMessage("You must be online as a player to nominate someone");
                return true;
            }

            // Nominations are refused unless "open" is true in the config.
            if (!getConfig().getBoolean("open")) {
                sender.sendMessage(ChatColor.YELLOW+getConfig().getString("messages.closed"));
                return true;
            }

            // Did they give us an argument? (the name of the user who they want to nominate)
            if (args.length != 1) {
                sender.sendMessage(ChatColor.RED + "You must provide the name of the user that you want to nominate");
                // Returning false also makes Bukkit show the command's usage text.
                return false;
            }

            Player player = (Player) sender;

            // Check if the user can be nominated (and exists to begin with)
            if (!getConfig().getBoolean("devmode")) {

                // This check runs only outside devmode. With devmode on, any name is accepted,
                // even an offline player or the sender.
                Player user = getServer().getPlayer(args[0]);

                if ((user == null) || (!user.hasPermission("mrtnominations.nominateable"))) { // doesn't have the ability to be nominated
                    sender.sendMessage(ChatColor.RED + "That user cannot be nominated");
                    // This covers both an unknown or offline player and one without the
                    // nominateable permission.
                    return false;
                }

                // getPlayer may resolve a partial name, so the full name is what gets recorded.
                args[0] = user.getName();
                if (user.equals( sender)) {
                    sender.sendMessage(ChatColor.RED + "You cannot nominate yourself.");
                    return true;
                }

            } // skip on dev mode

            sender.sendMessage(ChatColor.GREEN + "You are nominating the user " + ChatColor.AQUA + args[0]);
            sender.sendMessage(ChatColor.BLUE + "While nominating you will not see normal chat");

            // The conversation starts inside the constructor, so the object need not be kept.
            new NominationConversation(this, player, args[0] );
            return true;

        } else {
        return false;
        }

    }
    
    /**
     * Called from the abandoned listener for both "done" and "cancel". completed is true only
     * after "done".
     */
    public void onFinishedNomination( boolean completed, String nomination, String nominee, Player sender) {
                if (completed) {
                    try {
                    // The file is opened in append mode, so every nomination adds a row to a file
                    // named by current_nomination_name.
                    CSVWriter cw = new CSVWriter( new FileWriter( getDataFolder()+File.separator+getConfig().getString("current_nomination_name")+".csv", true));
                
                    // Each row is sender name, nominee, reason.
                    cw.writeNext( new String[] { sender.getName(), nominee, nomination});
                    cw.close();
                    sender.sendMessage( ChatColor.GREEN+getConfig().getString("messages.post_nominate") );
                    } catch (IOException e) { 
                        sender.sendMessage("There was a problem when recording your response. Please contact an administrator");
                    }
                } else { // canceled
                    sender.sendMessage( ChatColor.RED+"Canceled succesfuly.");
                }

    }

}
