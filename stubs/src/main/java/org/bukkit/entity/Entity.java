package org.bukkit.entity;

/**
 * Stand-in for Bukkit's entity; players are the only entities of the stand-in server.
 */
public interface Entity {
}
