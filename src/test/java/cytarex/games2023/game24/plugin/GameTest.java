/*
 * Drives the plug-in end to end and asserts the exact lines each receiver gets, each line prefixed
 * with the receiver's name in brackets. Every test first calls load, which builds a fresh server
 * under its own temporary root. run feeds it console and chat lines and returns what they printed,
 * and stop shuts it down after each test.
 */
package cytarex.games2023.game24.plugin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import cytarex.games2023.game24.plugin.api.AsyncPlayerGame24ResultEvent;
import cytarex.games2023.game24.plugin.api.AsyncPlayerGame24StartEvent;
import cytarex.games2023.game24.plugin.api.Game24Events;
import standin.StandInServer;

/**
 * The jobs as a server owner and players meet them: the stand-in server loads the plug-in from
 * target/classes, laid out as its jar, and runs console lines.
 */
class GameTest {
    /**
     * Groups 1-4 take the four ranks and group 5 the time-out seconds; find is used because the
     * line begins with the receiver prefix.
     */
    private static final Pattern CARDS = Pattern.compile("Make 24 from \\[(\\d+), (\\d+), (\\d+), (\\d+)] .* within (\\d+) seconds");
    /**
     * The reply to a malformed /24game, such as stop with a selector from a non-operator or test
     * with three ranks.
     */
    private static final String USAGE = "/24game [stop [selector] | test <rank> <rank> <rank> <rank>]";

    @TempDir
    File root;
    /**
     * Synchronized because the server's output callback can run on the async threads that games
     * start and end on.
     */
    private final List<String> output = Collections.synchronizedList(new ArrayList<>());
    private StandInServer server;

    private JavaPlugin load(String config) throws Exception {
        // A null config writes no file, so the plug-in starts from its own defaults, which the
        // tests read as a 180-second time-out.
        if (config != null) {
            File file = new File(root, "plugins/Game24/config.yml");
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), config);
        }
        server = new StandInServer(root, output::add);
        return server.loadPlugin(new File("target/classes"));
    }

    @AfterEach
    void stop() throws InterruptedException {
        server.stop();
    }

    /** What the lines gave, without the console's echo of them. */
    private List<String> run(String... lines) throws InterruptedException {
        // Clearing first keeps lines from earlier calls out of the result.
        output.clear();
        for (String line : lines) {
            server.run(line);
        }
        // A synchronized list must be locked by hand while it is streamed, or a line added
        // meanwhile can break the iteration.
        synchronized (output) {
            return output.stream().filter(line -> !line.startsWith("> ")).toList();
        }
    }

    private int[] startGame(String player, int seconds) throws InterruptedException {
        List<String> lines = run(player + ": /24game");
        // Exactly one line is expected: the start message sent to the player.
        assertEquals(1, lines.size(), lines.toString());
        Matcher cards = CARDS.matcher(lines.get(0));
        assertTrue(lines.get(0).startsWith("[" + player + "] ") && cards.find(), lines.get(0));
        // The announced time must match the configured time-out.
        assertEquals(seconds, Integer.parseInt(cards.group(5)));
        int[] hand = new int[4];
        for (int i = 0; i < 4; i++) {
            hand[i] = Integer.parseInt(cards.group(i + 1));
            assertTrue(hand[i] >= 1 && hand[i] <= 13, lines.get(0));
        }
        return hand;
    }

    private static String rightAnswer(int[] hand) {
        // n/a is the default no-resolution text, so the right answer for an unsolvable hand is to
        // claim none.
        return Solver.isSolvable(hand) ? Answer.of(Solver.solve(hand)).toString() : "n/a";
    }

    @Test
    void loadWritesSettingsKeepsEditedOnesAndWarmsUp() throws Exception {
        assertNotNull(load("timeout-seconds: 7\n"));
        // The edited config is left as written, not filled out with the other settings.
        assertEquals("timeout-seconds: 7\n", Files.readString(new File(root, "plugins/Game24/config.yml").toPath()));
        assertTrue(new File(root, "plugins/Game24/lang/en.yml").isFile());
        assertTrue(output.stream().anyMatch(line -> line.startsWith("[INFO] [Game24] Game warmup using ")), output.toString());
        // The load registers only one chat listener.
        assertEquals(1, AsyncPlayerChatEvent.getHandlerList().getRegisteredListeners().size());
        startGame("Alex", 7);
    }

    @Test
    void languageWithoutBundledFileFailsTheLoad() throws Exception {
        // With no bundled file for language xx, enabling fails, so the command is never registered
        // and reads as unknown.
        assertNull(load("lang: xx\n"));
        assertTrue(output.stream().anyMatch(line -> line.startsWith("[SEVERE] Error occurred while enabling Game24: java.lang.IllegalArgumentException")), output.toString());
        assertEquals(List.of("[Alex] Unknown command. Type \"/help\" for help."), run("Alex: /24game"));
    }

    @Test
    void startDealsFourCardsOnce() throws Exception {
        load(null);
        startGame("Alex", 180);
        // A second start while a game runs is refused, and the console cannot start one at all.
        assertEquals(List.of("[Alex] You are already playing a game of 24."), run("Alex: /24game"));
        assertEquals(List.of("[console] Only a player can do that."), run("console: /24game"));
    }

    @Test
    void answerWinsOrLosesWithItsReasonUnseenByOthers() throws Exception {
        load(null);
        run("Bob: hello");
        int[] hand = startGame("Alex", 180);
        assertEquals(List.of("[Alex] Right! Well played."), run("Alex: " + rightAnswer(hand)));
        hand = startGame("Alex", 180);
        // A no-resolution claim wins only when the hand truly has none; N/A counts as the
        // no-resolution text as well as n/a.
        String lost = Solver.isSolvable(hand) ? "[Alex] Wrong: these cards can make 24." : "[Alex] Right! Well played.";
        assertEquals(List.of(lost), run("Alex: N/A"));
        startGame("Alex", 180);
        // Five numbers fail on any hand, and the parser's reason follows "Wrong: ".
        assertEquals(List.of("[Alex] Wrong: Too many numbers in the expression"), run("Alex: 1+1+1+1+1"));
        // With no game running, Bob's chat reaches both players, while the answers above produced
        // only Alex's result line.
        assertEquals(List.of("[Bob] <Bob> hi", "[Alex] <Bob> hi"), run("Bob: hi"));
    }

    @Test
    void timeOutEndsAnUnansweredGame() throws Exception {
        load("timeout-seconds: 1\n");
        startGame("Alex", 1);
        // The time-out is scheduled 20 ticks a second after the start, so waiting 1.5 seconds lets
        // it fire; after it, an answer is plain chat.
        assertEquals(List.of("[Alex] Time is up!"), run("wait 1.5"));
        assertEquals(List.of("[Alex] <Alex> 1*2*3*4"), run("Alex: 1*2*3*4"));
    }

    @Test
    void stopEndsOnesOwnGame() throws Exception {
        load(null);
        startGame("Alex", 180);
        assertEquals(List.of("[Alex] Your game of 24 was stopped."), run("Alex: /24game stop"));
        assertEquals(List.of("[Alex] <Alex> n/a"), run("Alex: n/a"));
        assertEquals(List.of("[console] Only a player can do that."), run("console: /24game stop"));
    }

    @Test
    void operatorStopsOthersSilently() throws Exception {
        load(null);
        startGame("Alex", 180);
        assertEquals(List.of("[Bob] " + USAGE), run("Bob: /24game stop @a"));
        assertEquals(List.of("[Bob] Invalid selector: @x"), run("op Bob", "Bob: /24game stop @x"));
        // An operator's stop of another player is silent: neither player is told.
        assertEquals(List.of(), run("Bob: /24game stop Alex"));
        // Alex's game has ended, so his n/a reaches both players as chat.
        assertEquals(List.of("[Alex] <Alex> n/a", "[Bob] <Alex> n/a"), run("Alex: n/a"));
    }

    @Test
    void testCommandSolvesFourRanks() throws Exception {
        load(null);
        assertEquals(List.of("[console] [3, 3, 8, 8]: 8 / (3 - 8 / 3)"), run("console: /24game test 3 3 8 8"));
        // Letter ranks ignore case, with X as ten.
        assertEquals(List.of("[console] [13, 12, 11, 10]: 13 + 12 - (11 - 10)"), run("console: /24game test K q J x"));
        // A and 1 both read as one, and four ones cannot make 24.
        assertEquals(List.of("[console] [1, 1, 1, 1] cannot make 24."), run("console: /24game test A A A 1"));
        assertEquals(List.of("[console] Ranks are A, 2-9, X, J, Q, K or 1-13."), run("console: /24game test 4 4 Z 4"));
        assertEquals(List.of("[Alex] " + USAGE), run("Alex: /24game test 1 2 3"));
        startGame("Alex", 180);
        assertEquals(List.of("[Alex] Finish your game of 24 before testing."), run("Alex: /24game test 3 3 8 8"));
    }

    @Test
    void tabCompletesSubcommandsAndPlayers() throws Exception {
        load(null);
        assertEquals(List.of("[Alex] tab: [stop]"), run("Alex: tab /24game S"));
        assertEquals(List.of("[Alex] tab: [stop, test]"), run("Alex: tab /24game "));
        // Bob's chat gives two lines first, so the tab reply is the third.
        assertEquals(List.of("[Alex] tab: [Alex, Bob]"), run("Bob: hi", "Alex: tab /24game stop ").subList(2, 3));
        assertEquals(List.of("[Alex] tab: []"), run("Alex: tab /24game test "));
    }

    @Test
    void listenersReadAndChangeWhatThePlayerReads() throws Exception {
        JavaPlugin plugin = load(null);
        List<Object> seen = Collections.synchronizedList(new ArrayList<>());
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onStart(AsyncPlayerGame24StartEvent event) {
                seen.add(event.getGivenNumbers());
                seen.add(event.hasResolution());
                seen.add(event.getPlayer());
                // A null sent message makes the plug-in send nothing, so the start leaves no
                // output.
                event.setSentMessage(null);
            }

            @EventHandler
            public void onResult(AsyncPlayerGame24ResultEvent event) {
                seen.add(event.getResult());
                seen.add(event.getInputExpression());
                // Events fired by hand below carry a random UUID with no player, so they skip this
                // chat check.
                if (event.getPlayer() instanceof Player player) {
                    // Chat while the answer is checked is held back.
                    AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(true, player, "hi");
                    Bukkit.getPluginManager().callEvent(chat);
                    seen.add(chat.isCancelled());
                }
                event.setSentMessage("Changed: " + event.getSentMessage());
            }
        }, plugin);
        assertEquals(List.of(), run("Alex: /24game"));
        // Entries 0-2 come from the start event and 3-5 from the result event.
        int[] hand = (int[]) seen.get(0);
        assertEquals(Solver.isSolvable(hand), seen.get(1));
        assertEquals("Alex", ((Player) seen.get(2)).getName());
        // The first line answers the chat fired inside the result listener; the second is the
        // result message as the listener changed it.
        assertEquals(List.of("[Alex] Your answer is being checked, please wait.", "[Alex] Changed: Right! Well played."), run("Alex: " + rightAnswer(hand)));
        assertEquals(List.of(AsyncPlayerGame24ResultEvent.Result.SUCCESS, rightAnswer(hand), true), seen.subList(3, 6));

        UUID uuid = UUID.randomUUID();
        // Firing directly still runs the listeners and returns the message they leave; with no
        // player, the result listener adds two entries.
        assertEquals("Changed: by hand", Game24Events.fireResultEvent(uuid, hand, true, "1", AsyncPlayerGame24ResultEvent.Result.FAIL, false, "by hand", null));
        assertNull(Game24Events.fireStartEvent(uuid, hand, true, "by hand"));
        // The start event just fired added hand, resolution and player last, so the hand sits
        // three from the end.
        assertArrayEquals(hand, (int[]) seen.get(seen.size() - 3));
    }

    @Test
    void settingsChangeTheReplies() throws Exception {
        load("timeout-seconds: 5\ntest-give-answer: false\nno-resolution-text: [pass]\n");
        // With test-give-answer false, the test command only says whether the ranks make 24.
        assertEquals(List.of("[console] [3, 3, 8, 8] can make 24."), run("console: /24game test 3 3 8 8"));
        int[] hand = startGame("Alex", 5);
        String reply = Solver.isSolvable(hand) ? "[Alex] Wrong: these cards can make 24." : "[Alex] Right! Well played.";
        assertEquals(List.of(reply), run("Alex: pass"));
        startGame("Alex", 5);
        // n/a is no longer the no-resolution text, so it goes to the parser and fails on its first
        // char.
        assertEquals(List.of("[Alex] Wrong: Unknown char `n` at index 0"), run("Alex: n/a"));
    }
}
