package cytarex.games2023.game24.plugin.api;

import java.util.UUID;

import org.bukkit.Bukkit;

import kotlin.jvm.internal.Intrinsics;

import cytarex.games2023.game24.plugin.IntArrays;
import cytarex.games2023.game24.plugin.Solver;

/**
 * <p>This class contains methods to <em>manually</em> fire events or calculate resolution.</p>
 * <p><strong>You don't need user code to use these APIs to fire event or solve game of 24.
 * All the event things are handled by this plugin!</strong></p>
 *
 * @see Game24API
 * @see AbstractGame24Event
 */
@SuppressWarnings("unused")
public final class Game24Events {
    /**
     * <p>Fires a <em>Game24ResultEvent</em> with custom data.</p>
     * <p>User code should not use this in most cases&mdash;
     * and actually there should be no reason to use this,
     * as this plugin has covered all the things to handle the game process.</p>
     * <p><strong>This function blocks the invoking thread.</strong>
     * User code should <strong>always</strong> invoke this function in an asynchronous {@code Task}.</p>
     *
     * @param playerUuid                  Please refer to the similarly-named param in {@link AsyncPlayerGame24ResultEvent}
     * @param data                        Please refer to the similarly-named param in {@link AsyncPlayerGame24ResultEvent}
     * @param hasResolution               Please refer to the similarly-named param in {@link AsyncPlayerGame24ResultEvent}
     * @param expression                  Please refer to the similarly-named param in {@link AsyncPlayerGame24ResultEvent}
     * @param result                      Please refer to the similarly-named param in {@link AsyncPlayerGame24ResultEvent}
     * @param expressionMeansNoResolution Please refer to the similarly-named param in {@link AsyncPlayerGame24ResultEvent}
     * @param sentMessage                 Please refer to the similarly-named param in {@link AsyncPlayerGame24ResultEvent}
     * @param failCause                   Please refer to the similarly-named param in {@link AsyncPlayerGame24ResultEvent}
     * @return possibly-changed {@code sentMessage} by listeners
     */
    @SuppressWarnings("unused")
    public static String fireResultEvent(UUID playerUuid,
                                         int[] data,
                                         boolean hasResolution,
                                         String expression,
                                         AsyncPlayerGame24ResultEvent.Result result,
                                         boolean expressionMeansNoResolution,
                                         String sentMessage,
                                         String failCause) {
        // failCause is not checked and may be null. sentMessage must be non-null here, even though
        // listeners may set it to null.
        Intrinsics.checkNotNullParameter(playerUuid, "playerUuid");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(expression, "expression");
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(sentMessage, "sentMessage");
        // The event gets its own copy of data, so listeners cannot alter the caller's array.
        final var evt = new AsyncPlayerGame24ResultEvent(playerUuid, IntArrays.copy(data), hasResolution, sentMessage, expression, expressionMeansNoResolution, result, failCause);
        // callEvent runs every listener on this thread before returning, which is why this blocks.
        Bukkit.getPluginManager().callEvent(evt);
        // Read after the listeners run, so any change made through setSentMessage is returned,
        // including null.
        return evt.sentMessage;
    }

    /**
     * <p>Fires a <em>Game24StartEvent</em> with custom data.</p>
     * <p>User code should not use this in most cases&mdash;
     * and actually there should be no reason to use this,
     * as this plugin has covered all the things to handle the game process.</p>
     * <p><strong>This function blocks the invoking thread.</strong>
     * User code should <strong>always</strong> invoke this function in an asynchronous {@code Task}.</p>
     *
     * @param playerUuid    Please refer to the similarly-named param in {@link AsyncPlayerGame24StartEvent}
     * @param data          Please refer to the similarly-named param in {@link AsyncPlayerGame24StartEvent}
     * @param hasResolution Please refer to the similarly-named param in {@link AsyncPlayerGame24StartEvent}
     * @param sentMessage   Please refer to the similarly-named param in {@link AsyncPlayerGame24StartEvent}
     * @return possibly-changed {@code sentMessage} by listeners
     */
    @SuppressWarnings("all")
    public static String fireStartEvent(UUID playerUuid, int[] data, boolean hasResolution, String sentMessage) {
        Intrinsics.checkNotNullParameter(playerUuid, "playerUuid");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(sentMessage, "sentMessage");
        // The data is copied here as well, so the start event never shares the caller's array.
        final var evt = new AsyncPlayerGame24StartEvent(playerUuid, IntArrays.copy(data), hasResolution, sentMessage);
        Bukkit.getPluginManager().callEvent(evt);
        return evt.sentMessage;
    }

    /**
     * Get the resolution of the four input numbers.
     * <p>User code should not use this in most cases&mdash;
     * and actually there should be no reason to use this,
     * as this plugin has covered all the things to handle the game process.</p>
     * <p><strong>This function may block the invoking thread.</strong>
     * User code should always invoke this function in an asynchronous {@code Task}.</p>
     *
     * @param arr the four numbers on the cards
     * @return whether the input numbers have resolution
     * @see AsyncPlayerGame24StartEvent
     * @see Game24API
     */
    @SuppressWarnings("all")
    public static boolean isResolvable(int[] arr) {
        Intrinsics.checkNotNullParameter(arr, "arr");
        // Cloned so the solver cannot change the caller's array.
        return Solver.isSolvable(IntArrays.clone(arr));
    }
}
