package org.bukkit.event;

import java.util.AbstractMap.SimpleEntry;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's handler list: the handlers of one event class, each with its plug-in.
 */
public class HandlerList {
    private static final List<HandlerList> ALL_LISTS = new CopyOnWriteArrayList<>();
    private final List<Map.Entry<JavaPlugin, Consumer<Event>>> handlers = new CopyOnWriteArrayList<>();

    public HandlerList() {
        ALL_LISTS.add(this);
    }

    public void register(JavaPlugin plugin, Consumer<Event> handler) {
        handlers.add(new SimpleEntry<>(plugin, handler));
    }

    /** The handlers in the order they were registered. */
    public List<Consumer<Event>> getRegisteredListeners() {
        return handlers.stream().map(Map.Entry::getValue).toList();
    }

    /** Drops every handler of the plug-in, from every list. */
    public static void unregisterAll(JavaPlugin plugin) {
        for (HandlerList list : ALL_LISTS) {
            list.handlers.removeIf(entry -> entry.getKey() == plugin);
        }
    }
}
