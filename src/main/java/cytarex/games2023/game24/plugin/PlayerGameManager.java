package cytarex.games2023.game24.plugin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

import kotlin.jvm.internal.Intrinsics;

import cytarex.games2023.game24.plugin.api.AsyncPlayerGame24ResultEvent.Result;
import cytarex.games2023.game24.plugin.api.Game24Events;

/**
 * One game per player: idle (no game), starting, awaiting the answer, then checking it. Games
 * start, end and time out on async tasks, so their events are fired off the main thread. States
 * change under this manager's lock, so that an answer and the time-out arriving together, or two
 * quick starts, end or start one game only.
 */
public final class PlayerGameManager {
    private enum State {
        STARTING, AWAITING_ANSWER, CHECKING
    }

    private static final class Game {
        private final Player player;
        private final int[] hand = new int[4];
        private boolean hasResolution;
        private State state = State.STARTING;
        private BukkitTask timeout;

        private Game(Player player) {
            this.player = player;
        }
    }

    private final Game24Plugin plugin;
    private final Map<UUID, Game> games = new HashMap<>();

    public PlayerGameManager(Game24Plugin plugin) {
        Intrinsics.checkNotNullParameter(plugin, "plugin");
        this.plugin = plugin;
    }

    public synchronized boolean isIdle(UUID uuid) {
        return !games.containsKey(uuid);
    }

    public synchronized boolean isAwaitingAnswer(UUID uuid) {
        Game game = games.get(uuid);
        return game != null && game.state == State.AWAITING_ANSWER;
    }

    /**
     * Deals four ranks, tells them through the start event, then awaits the answer until the
     * time-out.
     */
    public void startGame(Player player) {
        UUID uuid = player.getUniqueId();
        Game game = new Game(player);
        if (!claim(uuid, game)) {
            player.sendMessage(translate("error-existing-game"));
            return;
        }
        for (int i = 0; i < game.hand.length; i++) {
            game.hand[i] = Game24Plugin.getRandom().nextInt(1, 14);
        }
        game.hasResolution = Solver.isSolvable(game.hand);
        String message = String.format(translate("game-start"), Hands.toText(game.hand), plugin.getTimeoutSeconds());
        String sentMessage = Game24Events.fireStartEvent(uuid, game.hand, game.hasResolution, message);
        if (sentMessage != null) player.sendMessage(sentMessage);
        synchronized (this) {
            // A game stopped while it was starting stays stopped.
            if (games.get(uuid) != game) return;
            game.state = State.AWAITING_ANSWER;
            game.timeout = Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, () -> timeOut(uuid, game), plugin.getTimeoutSeconds() * 20L);
        }
    }

    /**
     * A no-resolution text wins exactly when the hand has no resolution; any other answer is
     * checked by ExpressionParser, and its failure told in the server's language.
     */
    public void submitAnswer(Player player, String text) {
        UUID uuid = player.getUniqueId();
        Game game;
        synchronized (this) {
            game = games.get(uuid);
            if (game == null || game.state != State.AWAITING_ANSWER) return;
            game.state = State.CHECKING;
            game.timeout.cancel();
        }
        boolean meansNoResolution = plugin.isNoResolutionText(text);
        String failCause = null;
        if (meansNoResolution) {
            if (game.hasResolution) failCause = translate("fail-has-resolution");
        } else {
            LocalizedException failure = ExpressionParser.CHECKER.validate(text, game.hand);
            if (failure != null) failCause = failure.localize(plugin.getLangManager());
        }
        if (failCause == null)
            end(uuid, game, text, meansNoResolution, Result.SUCCESS, translate("result-success"), null);
        else
            end(uuid, game, text, meansNoResolution, Result.FAIL, String.format(translate("result-fail"), failCause), failCause);
    }

    /**
     * Ends a running game and its time-out without a result event, telling the player unless
     * silent.
     */
    public void terminate(UUID uuid, String text, boolean silent) {
        Game game;
        synchronized (this) {
            game = games.remove(uuid);
            if (game == null) return;
            if (game.timeout != null) game.timeout.cancel();
        }
        if (!silent) game.player.sendMessage(text);
    }

    private synchronized boolean claim(UUID uuid, Game game) {
        return games.putIfAbsent(uuid, game) == null;
    }

    private void timeOut(UUID uuid, Game game) {
        synchronized (this) {
            if (games.get(uuid) != game || game.state != State.AWAITING_ANSWER) return;
            game.state = State.CHECKING;
        }
        end(uuid, game, "", false, Result.TIMEOUT, translate("result-timeout"), null);
    }

    private void end(UUID uuid, Game game, String expression, boolean meansNoResolution, Result result, String message, String failCause) {
        String sentMessage = Game24Events.fireResultEvent(uuid, game.hand, game.hasResolution, expression, result, meansNoResolution, message, failCause);
        if (sentMessage != null) game.player.sendMessage(sentMessage);
        synchronized (this) {
            games.remove(uuid, game);
        }
    }

    private String translate(String key) {
        return LangManager.translate$default(plugin.getLangManager(), key, null, 2, null);
    }
}
