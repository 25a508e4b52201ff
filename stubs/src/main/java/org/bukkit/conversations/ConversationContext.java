// Stand-in for the server API.
package org.bukkit.conversations;

import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Holds no player, unlike the real context with getForWhom.
 */
public record ConversationContext(JavaPlugin plugin, Map<Object, Object> sessionData) {

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public Object getSessionData(Object key) {
        return sessionData.get(key);
    }

    public void setSessionData(Object key, Object value) {
        sessionData.put(key, value);
    }
}
