package org.bukkit.event;

/**
 * Stand-in for Bukkit's event: an asynchronous one must not be fired on the main thread.
 */
public abstract class Event {
    private final boolean async;

    public Event(boolean isAsync) {
        this.async = isAsync;
    }

    public final boolean isAsynchronous() {
        return async;
    }

    public abstract HandlerList getHandlers();
}
