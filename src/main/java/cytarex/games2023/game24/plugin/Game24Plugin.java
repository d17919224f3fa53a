/*
 * A Bukkit plugin that runs a 24 game through the /24game command and chat. onEnable reads
 * config.yml and a language file, then builds the LangManager and PlayerGameManager, checks the
 * solver on two fixed hands and registers the chat listener. Starting games, submitting answers
 * and testing hands all run as async scheduler tasks, and test replies return through a sync task.
 * Chat from a player with a running game is cancelled: it is either passed on as an answer or
 * refused with a busy message. Fields set in onEnable throw if they are read before it runs.
 */
package cytarex.games2023.game24.plugin;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.random.PlatformRandomKt;
import kotlin.random.Random;
import kotlin.reflect.KProperty;

public final class Game24Plugin extends JavaPlugin {
    /**
     * These three fields stay null until onEnable, and their getters throw an
     * uninitialized-property exception while they are null.
     */
    private LangManager langManager;
    private Collection<String> noResolutionTexts;
    private PlayerGameManager playerGameManager;

    /**
     * The notNull delegate throws IllegalStateException if read before setTimeoutSeconds runs in
     * onEnable; the same holds for the delegate below.
     */
    private final ReadWriteProperty timeoutSecondsDelegate = Delegates.INSTANCE.notNull();

    /// The `timeout-seconds` setting.
    public final int getTimeoutSeconds() {
        // Index 0 must stay the timeoutSeconds entry of propertyReferences, which is declared near
        // the end of the class.
        return (int) timeoutSecondsDelegate.getValue(this, propertyReferences[0]);
    }

    private void setTimeoutSeconds(int value) {
        timeoutSecondsDelegate.setValue(this, propertyReferences[0], value);
    }

    private final ReadWriteProperty testGiveAnswerDelegate = Delegates.INSTANCE.notNull();

    /// Whether to give the answer in the test command.
    public final boolean getTestGiveAnswer() {
        return (boolean) testGiveAnswerDelegate.getValue(this, propertyReferences[1]);
    }

    private void setTestGiveAnswer(boolean value) {
        testGiveAnswerDelegate.setValue(this, propertyReferences[1], value);
    }

    @Override
    public void onEnable() {
        // Writes the bundled config.yml only when none exists yet, so a server owner's edits
        // survive restarts.
        saveDefaultConfig();

        String lang = getConfig().getString("lang", "en");
        Intrinsics.checkNotNull(lang);
        String langFile = "lang/" + lang + ".yml";
        // With replace set to false, the bundled lang/<lang>.yml is copied only if the data folder
        // lacks it. Bukkit throws if the jar has no resource of that name, for example when lang
        // names an unbundled language.
        saveResource(langFile, false);

        File file = FilesKt.resolve(getDataFolder(), langFile);
        var langFileConfig = YamlConfiguration.loadConfiguration(file);
        this.langManager = new LangManager(langFileConfig);
        List<String> config = getConfig().getStringList("no-resolution-text");
        // A missing or empty list falls back to "n/a" and "none". Input is lowercased before
        // lookup, so configured entries containing capitals can never match.
        this.noResolutionTexts = config.isEmpty() ? CollectionsKt.listOf(new String[]{"n/a", "none"}) : config;
        setTestGiveAnswer(getConfig().getBoolean("test-give-answer", true));
        // A missing key gives 180 seconds; a missing test-give-answer key above gives true.
        setTimeoutSeconds(getConfig().getInt("timeout-seconds", 180));
        // Built after the language manager and settings are in place, so the getters it can reach
        // through this already return values.
        this.playerGameManager = new PlayerGameManager(this);

        // Runs on the server thread during enable, so the solver calls here block startup for the
        // logged time.
        warmUp();
        // Registered last, so no chat is routed before the game manager exists.
        Bukkit.getPluginManager().registerEvents(new ChatListener(), this);
    }

    private void warmUp() {
        long start = Clocks.Monotonic.INSTANCE.markNow();
        {
            // Warm up the solver.
            if (!Solver.isSolvable(DEFAULT_HAND)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            if (!Solver.isSolvable(TEST_HAND)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        }
        long elapsed = Clocks.Monotonic.Mark.elapsedNow(start);
        getLogger().info("Game warmup using " + Durations.format(elapsed));
    }

    private void startGame(final Player player) {
        UUID uuid = player.getUniqueId();
        Intrinsics.checkNotNullExpressionValue(uuid, "getUniqueId(...)");
        // The idle check runs on the calling thread; only a player without a running game gets the
        // async start.
        if (!getPlayerGameManager().isIdle(uuid)) {
            // The Kotlin default mask 2 leaves translate's second parameter at its default value;
            // the same call shape is used for every message key.
            player.sendMessage(LangManager.translate$default(this.getLangManager(), "error-existing-game", null, 2, null));
            return;
        }
        this.runAsync(() -> {
            Game24Plugin.this.getPlayerGameManager().startGame(player);
            return Unit.INSTANCE;
        });
    }

    public final LangManager getLangManager() {
        var instance = this.langManager;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("langManager");
            return null;//never invoked
        }
        return instance;
    }

    public final PlayerGameManager getPlayerGameManager() {
        var instance = this.playerGameManager;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerGameManager");
            return null; //never invoked
        }
        return instance;
    }

    /**
     * Matching ignores case through the Locale.US lowercase: with the default list, "N/A" and
     * "None" both count as no-resolution text.
     */
    public final boolean isNoResolutionText(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        Collection<String> instance = this.noResolutionTexts;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noResolutionTexts");
            //never invoked
            instance = null;
        }
        String lowercase = string.toLowerCase(Locale.US);
        Intrinsics.checkNotNullExpressionValue(lowercase, "toLowerCase(...)");
        return instance.contains(lowercase);
    }

    private void testSolutionAsync(final CommandSender sender, final int[] hand) {
        this.runAsync(() -> {
            String message;
            // A zero result selects the no-solution message. Any other result is a solvable hand,
            // reported with or without the answer depending on test-give-answer.
            int answer = Solver.solve(hand);
            if (Answer.isNonZero(answer)) {
                if (Game24Plugin.this.getTestGiveAnswer()) {
                    // The test-solution pattern takes the hand text first and the formatted answer
                    // second.
                    message = String.format(LangManager.translate$default(Game24Plugin.this.getLangManager(), "test-solution", null, 2, null), Hands.toText(hand), Answer.of(answer));
                    Intrinsics.checkNotNullExpressionValue(message, "format(...)");
                } else
                    message = String.format(LangManager.translate$default(Game24Plugin.this.getLangManager(), "test-solution-yes", null, 2, null), Hands.toText(hand));
            } else
                message = String.format(LangManager.translate$default(Game24Plugin.this.getLangManager(), "test-solution-no", null, 2, null), Hands.toText(hand));

            // The reply is built on the async thread but sent from a sync task on the server
            // thread.
            Bukkit.getScheduler().scheduleSyncDelayedTask(Game24Plugin.this, () -> sender.sendMessage(message));
            return Unit.INSTANCE;
        });
    }

    private void terminateGame(final Player player, boolean silent) {
        UUID playerId = player.getUniqueId();
        Intrinsics.checkNotNullExpressionValue(playerId, "getUniqueId(...)");
        // The silent flag comes from the caller: false when players stop their own game, true when
        // stopping others by selector.
        this.getPlayerGameManager().terminate(playerId, LangManager.translate$default(this.getLangManager(), "result-terminated", null, 2, null), silent);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(args, "args");
        // Any other command name is left unhandled by returning false.
        if (!Intrinsics.areEqual(command.getName(), "24game"))
            return false;

        // Dispatch is by argument count: 0 starts a game, 1 must be "stop", 2 is "stop
        // <selector>", 5 is "test" followed by four ranks. Any other count, or an unknown first
        // word, returns false so Bukkit shows the usage text.
        switch (args.length) {
            case 0:
                if (sender instanceof Player target)
                    startGame(target);
                else {
                    sender.sendMessage(LangManager.translate$default(getLangManager(), "error-non-player", null, 2, null));
                    return true;
                }
                break;
            case 1:
                if (Intrinsics.areEqual(args[0].toLowerCase(Locale.US), "stop")) {
                    // A missing permission returns false, which gives the usage text rather than a
                    // permission message.
                    if (!sender.hasPermission("24game.stop"))
                        return false;

                    if (sender instanceof Player player)
                        terminateGame(player, false);
                    else
                        sender.sendMessage(LangManager.translate$default(getLangManager(), "error-non-player", null, 2, null));
                } else
                    return false;
                break;
            case 2:
                if (Intrinsics.areEqual(args[0].toLowerCase(Locale.US), "stop")) {
                    if (!sender.hasPermission("24game.stopOthers"))
                        return false;

                    List<Entity> entities;
                    try {
                        // Bukkit throws IllegalArgumentException for a malformed selector; that
                        // case is reported with the selector text and still counts as handled.
                        entities = Bukkit.selectEntities(sender, args[1]);
                    } catch (IllegalArgumentException e) {
                        String message = String.format(LangManager.translate$default(getLangManager(), "error-selector-invalid", null, 2, null), args[1]);
                        Intrinsics.checkNotNullExpressionValue(message, "format(...)");
                        sender.sendMessage(message);
                        return true;
                    }
                    List<Player> players = new ArrayList<>();
                    // Selectors can match any entity, so non-players are dropped before
                    // termination.
                    for (Entity entity : entities) {
                        if (entity instanceof Player)
                            players.add((Player) entity);
                    }
                    for (final Player player : players) {
                        terminateGame(player, true);
                    }
                } else
                    return false;
                break;
            case 5:
                if (Intrinsics.areEqual(args[0].toLowerCase(Locale.US), "test")) {
                    // A player with a running game cannot test hands, while a non-player sender
                    // such as the console is never blocked here.
                    if (sender instanceof Player playerSender) {
                        UUID playerId = playerSender.getUniqueId();
                        Intrinsics.checkNotNullExpressionValue(playerId, "getUniqueId(...)");
                        if (!this.getPlayerGameManager().isIdle(playerId)) {
                            sender.sendMessage(LangManager.translate$default(this.getLangManager(), "test-reject-game-running", null, 2, null));
                            return true;
                        }
                    }
                    try {
                        List<String> testHand = CollectionsKt.listOf(new String[]{args[1], args[2], args[3], args[4]});
                        Collection<Integer> ranks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(testHand, 10));
                        for (String rank : testHand) {
                            // Card faces and numbers map to their values.
                            int value = switch (rank) {
                                // Ranks accept faces or numbers, so "A", "a" and "1" all give 1.
                                // Letters X, J, Q and K stand for 10 through 13.
                                case "1", "A", "a" -> 1;
                                case "J", "j", "11" -> 11;
                                case "K", "k", "13" -> 13;
                                case "Q", "q", "12" -> 12;
                                case "X", "x", "10" -> 10;
                                default -> {
                                    if (rank.length() == 1) {
                                        char digit = rank.charAt(0);
                                        // The check accepts exactly '2' to '9', because ':'
                                        // follows '9'. So "7" gives 7, while "0", "14" or "B"
                                        // reach the throw below.
                                        if ('2' <= digit && digit < ':')
                                            yield Integer.parseInt(rank);
                                    }
                                    // The catch below turns this into the error-test-expr-invalid
                                    // message, so one bad rank rejects the whole hand.
                                    throw new IllegalArgumentException();
                                }
                            };
                            ranks.add(value);
                        }
                        int[] hand = IntArrays.of(CollectionsKt.toIntArray(ranks));
                        testSolutionAsync(sender, hand);
                    } catch (IllegalArgumentException e) {
                        sender.sendMessage(LangManager.translate$default(this.getLangManager(), "error-test-expr-invalid", null, 2, null));
                    }
                } else
                    return false;
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(alias, "alias");
        Intrinsics.checkNotNullParameter(args, "args");
        if (!Intrinsics.areEqual(command.getName(), "24game"))
            return null;

        List<String> result;
        switch (args.length) {
            case 1:
                List<String> completions = CollectionsKt.createListBuilder();
                // A choice is offered when it starts with the typed word, ignoring its case. "st"
                // offers stop, "T" offers test and an empty word offers both.
                if (Strings.startsWith$default("stop", args[0].toLowerCase(Locale.US), false, 2, null))
                    completions.add("stop");
                if (Strings.startsWith$default("test", args[0].toLowerCase(Locale.US), false, 2, null))
                    completions.add("test");
                result = CollectionsKt.build(completions);
                break;
            case 2:
                result = null;
                // A null result makes Bukkit fall back to its default completion of player names
                // for the selector. This compare is case-sensitive, so "STOP" gets no suggestions.
                if (!Intrinsics.areEqual("stop", args[0]))
                    result = CollectionsKt.emptyList();
                break;
            default:
                // An empty list suppresses Bukkit's default suggestions for all further arguments.
                result = CollectionsKt.emptyList();
        }
        return result;
    }

    private void runAsync(final Function0<Unit> runnable) {
        // Adapts the Kotlin Function0 to the Runnable that the scheduler expects, discarding its
        // Unit result.
        Bukkit.getScheduler().runTaskAsynchronously(this, runnable::invoke);
    }

    /**
     * Static entry point used by ChatListener to hand a chat line to the async answer path.
     */
    public static final void submitAnswer(Game24Plugin instance, Player player, String expr) {
        instance.submitAnswerAsync(player, expr);
    }

    private void submitAnswerAsync(final Player player, final String expr) {
        runAsync(() -> {
            getPlayerGameManager().submitAnswer(player, expr);
            return Unit.INSTANCE;
        });
    }

    private final class ChatListener implements Listener {
        public ChatListener() {
        }

        @EventHandler
        public final void onPlayerChat(AsyncPlayerChatEvent e) {
            Intrinsics.checkNotNullParameter(e, "event");
            UUID uuid = e.getPlayer().getUniqueId();
            Intrinsics.checkNotNullExpressionValue(uuid, "getUniqueId(...)");
            // Chat from players without a game is left untouched and broadcast normally.
            if (Game24Plugin.this.getPlayerGameManager().isIdle(uuid))
                return;

            if (Game24Plugin.this.getPlayerGameManager().isAwaitingAnswer(uuid)) {
                // Cancelling keeps the answer out of public chat before it is passed on for
                // checking.
                e.setCancelled(true);
                Player player = e.getPlayer();
                Intrinsics.checkNotNullExpressionValue(player, "getPlayer(...)");
                String message = e.getMessage();
                Intrinsics.checkNotNullExpressionValue(message, "getMessage(...)");
                submitAnswer(Game24Plugin.this, player, message);
            } else {
                // A player in a game who is not currently expected to answer has the message
                // blocked and gets the busy notice instead.
                e.setCancelled(true);
                e.getPlayer().sendMessage(LangManager.translate$default(Game24Plugin.this.getLangManager(), "error-busy", null, 2, null));
            }
        }
    }

    public static final int[] getDefaultHand() {
        return DEFAULT_HAND;
    }

    public static final Random getRandom() {
        return RANDOM;
    }

    /**
     * The order here fixes the indices used by the delegate accessors: 0 is timeoutSeconds and 1
     * is testGiveAnswer.
     */
    static final KProperty<Object>[] propertyReferences = new KProperty[]{
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Game24Plugin.class, "timeoutSeconds", "getTimeoutSeconds()I", 0)),
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(Game24Plugin.class, "testGiveAnswer", "getTestGiveAnswer()Z", 0))
    };
    public static final Companion Companion = new Companion(null);
    /**
     * The two fixed hands must stay solvable, or warmUp stops the plugin from enabling.
     */
    private static final int[] DEFAULT_HAND = IntArrays.of(new int[]{4, 13, 12, 4});
    private static final int[] TEST_HAND = IntArrays.of(new int[]{4, 4, 2, 3});
    /**
     * One SecureRandom-backed Kotlin Random is shared by every caller of getRandom.
     */
    private static final Random RANDOM = PlatformRandomKt.asKotlinRandom(new SecureRandom());

    /**
     * The Companion forwards to the class's static getters, exposing the default hand and the
     * shared random source.
     */
    public static final class Companion {
        private Companion() {
        }

        public final int[] getDefaultHand() {
            return Game24Plugin.getDefaultHand();
        }

        public final Random getRandomSource() {
            return Game24Plugin.getRandom();
        }

        /**
         * The marker parameter only distinguishes this constructor; it is used to build the single
         * static Companion instance.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
