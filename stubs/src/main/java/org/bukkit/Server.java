// Stand-in for the game server: enables the plugin, then reads lines "Name text".
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final Map<String, CommandSender> senders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
    private final JavaPlugin plugin;

    /** Each player is "Name" or "Name=permission,permission". */
    public Server(File pluginsFolder, String... players) throws ReflectiveOperationException {
        senders.put("console", new CommandSender("console"));
        for (String player : players) {
            String[] parts = player.split("[=,]");
            senders.put(parts[0], new Player(parts[0], List.of(parts).subList(1, parts.length)));
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.setup(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    /**
     * Needs the whole name, ignoring case; a real server's getPlayer also matches the start of an
     * online player's name.
     */
    public Player getPlayer(String name) {
        return senders.get(name) instanceof Player player ? player : null;
    }

    public void type(String line) {
        String[] words = line.split(" ", 2);
        CommandSender sender = senders.get(words[0]);
        String text = words.length > 1 ? words[1] : "";
        if (sender == null) {
            return;
        }
        if (text.startsWith("/")) {
            String[] args = text.substring(1).split(" ");
            Map<String, String> command = ((Map<String, Map<String, String>>) description.get("commands")).get(args[0]);
            if (command != null && !plugin.onCommand(sender, new Command(args[0]), args[0],
                    Arrays.copyOfRange(args, 1, args.length))) {
                sender.sendMessage(command.get("usage").replace("<command>", args[0]));
            }
        } else if (sender instanceof Player player && player.conversation != null) {
            // Only conversation input is handled; other chat goes nowhere, where a real server
            // would broadcast it.
            player.conversation.acceptInput(text);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), args);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            server.type(in.nextLine());
        }
    }
}
