package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Bukkit server, not a game server: it loads plug-in jars, runs their commands and
 * tab completion, fires events, and reads the console's lines. There is no world, so a player is
 * a name who joins when first named, and the nearest player (@p) is the sender itself or, for
 * the console, the first player who joined. All that players and the console receive, and the
 * log, goes to one output as lines.
 */
public final class StandInServer implements PluginManager {
    private record PluginCommand(JavaPlugin plugin, Command command) {
    }

    private final File root;
    private final Consumer<String> out;
    private final StandInScheduler scheduler;
    private final List<Player> players = new CopyOnWriteArrayList<>();
    private final List<JavaPlugin> plugins = new CopyOnWriteArrayList<>();
    private final Map<String, PluginCommand> commands = new ConcurrentHashMap<>();
    private final Map<String, Object> permissionDefaults = new ConcurrentHashMap<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            return StandInServer.this.hasPermission(name, true);
        }
    };

    /** Plug-ins get their data folders under root/plugins; it becomes the server that Bukkit serves. */
    public StandInServer(File root, Consumer<String> out) {
        this.root = root;
        this.out = out;
        this.scheduler = new StandInScheduler(this::print);
        Bukkit.setServer(this);
    }

    public StandInScheduler getScheduler() {
        return scheduler;
    }

    public synchronized void print(String line) {
        out.accept(line);
    }

    /**
     * Loads a plug-in jar (or a folder laid out as one) from its plugin.yml and enables it on the
     * main thread; a plug-in whose onEnable throws is logged and left disabled, and null returned.
     */
    public JavaPlugin loadPlugin(File jar) throws IOException, ReflectiveOperationException, InterruptedException {
        URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, getClass().getClassLoader());
        URL descriptionFile = loader.findResource("plugin.yml");
        if (descriptionFile == null) {
            throw new IOException(jar + " has no plugin.yml");
        }
        Map<String, Object> description;
        try (InputStream in = descriptionFile.openStream()) {
            description = new Yaml().load(in);
        }
        String name = String.valueOf(description.get("name"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(root, "plugins/" + name), loader, logger(name));
        boolean[] enabled = new boolean[1];
        scheduler.runOnMain(() -> {
            print("[INFO] Enabling " + name + " v" + description.get("version"));
            try {
                plugin.onEnable();
                enabled[0] = true;
            } catch (RuntimeException e) {
                print("[SEVERE] Error occurred while enabling " + name + ": " + e);
            }
        });
        if (!enabled[0]) {
            HandlerList.unregisterAll(plugin);
            return null;
        }
        section(description, "commands").forEach((command, entry) ->
                commands.put(command.toLowerCase(Locale.ROOT), new PluginCommand(plugin, new Command(command, String.valueOf(entry.getOrDefault("usage", ""))))));
        section(description, "permissions").forEach((permission, entry) ->
                permissionDefaults.put(permission, entry.getOrDefault("default", "op")));
        plugins.add(plugin);
        return plugin;
    }

    /**
     * Runs one console line, then waits for the tasks that it started: "op name", "wait seconds",
     * "name: /command", "name: tab /partial command", "name: chat text"; the name "console" is
     * the console.
     */
    public void run(String line) throws InterruptedException {
        print("> " + line);
        int colon = line.indexOf(':');
        if (line.startsWith("op ")) {
            player(line.substring(3).strip()).setOp(true);
        } else if (line.startsWith("wait ")) {
            Thread.sleep(Math.round(Double.parseDouble(line.substring(5).strip()) * 1000));
        } else if (colon > 0) {
            String name = line.substring(0, colon).strip();
            String text = line.substring(colon + 1).stripLeading();
            CommandSender sender = name.equals("console") ? console : player(name);
            if (text.startsWith("tab /")) {
                scheduler.runOnMain(() -> print("[" + name + "] tab: " + complete(sender, text.substring(5))));
            } else if (text.startsWith("/")) {
                scheduler.runOnMain(() -> dispatch(sender, text.substring(1)));
            } else if (sender instanceof Player player) {
                chat(player, text);
            } else {
                print("[WARNING] The console cannot chat");
            }
        } else if (!line.isBlank()) {
            print("[WARNING] Unknown console line: " + line);
        }
        scheduler.awaitIdle();
    }

    public void stop() throws InterruptedException {
        plugins.forEach(HandlerList::unregisterAll);
        scheduler.shutdown();
    }

    public Player getPlayer(UUID uuid) {
        return players.stream().filter(player -> player.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    /** A permission's default from plugin.yml: true for everyone, op for operators; unknown ones are op. */
    public boolean hasPermission(String permission, boolean op) {
        String value = String.valueOf(permissionDefaults.getOrDefault(permission, "op"));
        return value.equals("true") || op && value.equals("op");
    }

    /** @a, @s, @p or a player's name; another selector throws IllegalArgumentException. */
    public List<Entity> selectEntities(CommandSender sender, String selector) {
        List<Player> online = List.copyOf(players);
        return new ArrayList<>(switch (selector) {
            case "@a" -> online;
            case "@s" -> sender instanceof Player player ? List.of(player) : List.of();
            case "@p" -> sender instanceof Player player ? List.of(player) : online.stream().limit(1).toList();
            default -> {
                if (selector.startsWith("@")) {
                    throw new IllegalArgumentException("Could not parse selector: " + selector);
                }
                yield online.stream().filter(player -> player.getName().equalsIgnoreCase(selector)).toList();
            }
        });
    }

    @Override
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterCount() != 1) {
                continue;
            }
            method.setAccessible(true);
            HandlerList handlers;
            try {
                handlers = (HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(method + " takes no event with a handler list", e);
            }
            handlers.register(plugin, event -> {
                try {
                    method.invoke(listener, event);
                } catch (InvocationTargetException e) {
                    print("[SEVERE] Could not pass " + event.getClass().getSimpleName() + " to " + method + ": " + e.getCause());
                    e.getCause().printStackTrace();
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    @Override
    public void callEvent(Event event) {
        if (event.isAsynchronous() && scheduler.isPrimaryThread()) {
            throw new IllegalStateException(event.getClass().getSimpleName() + " cannot be triggered asynchronously from primary server thread.");
        }
        for (Consumer<Event> handler : event.getHandlers().getRegisteredListeners()) {
            handler.accept(event);
        }
    }

    private synchronized Player player(String name) {
        for (Player player : players) {
            if (player.getName().equals(name)) {
                return player;
            }
        }
        Player player = new Player(this, name);
        players.add(player);
        return player;
    }

    /** A false return sends the command's usage, with <command> replaced by the label. */
    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.strip().split(" +");
        PluginCommand target = commands.get(words[0].toLowerCase(Locale.ROOT));
        if (target == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (!target.plugin().onCommand(sender, target.command(), words[0], args) && !target.command().getUsage().isEmpty()) {
            for (String usage : target.command().getUsage().replace("<command>", words[0]).split("\n")) {
                sender.sendMessage(usage);
            }
        }
    }

    /** A null answer from the plug-in offers the online players' names that start with the last word. */
    private List<String> complete(CommandSender sender, String partialLine) {
        String[] words = partialLine.split(" ", -1);
        PluginCommand target = commands.get(words[0].toLowerCase(Locale.ROOT));
        if (target == null || words.length < 2) {
            return List.of();
        }
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        List<String> completions = target.plugin().onTabComplete(sender, target.command(), words[0], args);
        if (completions != null) {
            return completions;
        }
        String last = args[args.length - 1].toLowerCase(Locale.ROOT);
        return players.stream().map(Player::getName).filter(name -> name.toLowerCase(Locale.ROOT).startsWith(last)).toList();
    }

    /** The chat event is fired off the main thread; when no listener cancels it, every player reads the line. */
    private void chat(Player player, String text) {
        scheduler.runTaskAsynchronously(null, () -> {
            AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, player, text);
            callEvent(event);
            if (!event.isCancelled()) {
                players.forEach(receiver -> receiver.sendMessage("<" + player.getName() + "> " + text));
            }
        });
    }

    /** A section of plugin.yml that maps names to their settings, such as "commands". */
    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> section(Map<String, Object> description, String key) {
        return (Map<String, Map<String, Object>>) description.getOrDefault(key, Map.of());
    }

    private Logger logger(String name) {
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return logger;
    }
}
