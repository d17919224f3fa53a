package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Stand-in for Bukkit's chat event, fired off the main thread; a cancelled line reaches no one.
 */
public class AsyncPlayerChatEvent extends Event {
    private static final HandlerList HANDLER_LIST = new HandlerList();
    private final Player player;
    /**
     * Final and with no setter in this stub, unlike Bukkit, whose setMessage lets a listener
     * change the line.
     */
    private final String message;
    private volatile boolean cancelled;

    public AsyncPlayerChatEvent(boolean async, Player who, String message) {
        super(async);
        this.player = who;
        this.message = message;
    }

    public Player getPlayer() {
        return player;
    }

    public String getMessage() {
        return message;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLER_LIST;
    }

    public static HandlerList getHandlerList() {
        return HANDLER_LIST;
    }
}
