package org.bukkit;

import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.StandInServer;

/**
 * Stand-in for Bukkit's static entry point: it hands each call to the running stand-in server.
 */
public final class Bukkit {
    private static StandInServer server;

    private Bukkit() {
    }

    /** The stand-in server calls this when it starts; a later server replaces an earlier one. */
    public static void setServer(StandInServer server) {
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager() {
        return server;
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    /** Throws IllegalArgumentException for a selector that the server cannot read. */
    public static List<Entity> selectEntities(CommandSender sender, String selector) {
        return server.selectEntities(sender, selector);
    }

    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        return server.getPlayer(uuid);
    }
}
