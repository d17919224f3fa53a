package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's plug-in manager: registers listeners and fires events to them.
 */
public interface PluginManager {
    void registerEvents(Listener listener, JavaPlugin plugin);

    /** Runs every handler on this thread before it returns. */
    void callEvent(Event event);
}
