package org.bukkit;

/**
 * Stand-in for Bukkit's player who may be offline.
 */
public interface OfflinePlayer {
}
