package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

import standin.StandInServer;

/**
 * Stand-in for Bukkit's player: a name, its offline-mode UUID and whether it is an operator.
 * What it receives is printed by the server as "[name] text".
 */
public class Player implements Entity, OfflinePlayer, CommandSender {
    private final StandInServer server;
    private final String name;
    private final UUID uuid;
    private volatile boolean op;

    public Player(StandInServer server, String name) {
        this.server = server;
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return server.hasPermission(permission, op);
    }

    public void setOp(boolean op) {
        this.op = op;
    }
}
