package org.bukkit.scheduler;

/**
 * Stand-in for Bukkit's scheduled task.
 */
public interface BukkitTask {
    /** A task that has not started yet never runs. */
    void cancel();
}
