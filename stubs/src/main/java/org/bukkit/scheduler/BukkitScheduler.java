package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's scheduler: sync tasks run on the main thread, async ones on others, and a
 * delay counts ticks of 50 ms.
 */
public interface BukkitScheduler {
    BukkitTask runTaskAsynchronously(JavaPlugin plugin, Runnable task);

    BukkitTask runTaskLaterAsynchronously(JavaPlugin plugin, Runnable task, long delay);

    int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task);
}
