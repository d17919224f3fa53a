package org.bukkit.entity;

import java.util.UUID;

/**
 * Stand-in for Bukkit's entity; players are the only entities of the stand-in server.
 */
public interface Entity {
    UUID getUniqueId();
}
