// Stand-in for the server API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

    private Server server;
    private File dataFolder;

    public void setup(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        dataFolder.mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            if (!file.exists()) {
                Files.copy(in, file.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Rereads the file on every call with no jar defaults, where the real one caches until
     * reloadConfig.
     */
    public Config getConfig() {
        try (InputStream in = new FileInputStream(new File(dataFolder, "config.yml"))) {
            return new Config(new Yaml().load(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public record Config(Object root) {

        private Object get(String path) {
            Object value = root;
            for (String key : path.split("\\.")) {
                value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
            }
            return value;
        }

        public boolean getBoolean(String path) {
            return Boolean.TRUE.equals(get(path));
        }

        public String getString(String path) {
            // Missing keys give the text "null" here, not null as in the real one.
            return String.valueOf(get(path));
        }
    }
}
