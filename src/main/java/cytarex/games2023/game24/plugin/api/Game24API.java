package cytarex.games2023.game24.plugin.api;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nonnull;

/**
 * <p>This is the <em>entry</em> of Game of 24 API.</p>
 * <p>User code can use the static methods here to
 * calculate the resolution for input numbers.</p>
 *
 * @see Game24Events
 * @see AbstractGame24Event
 */
@SuppressWarnings("unused")
public class Game24API {
    /**
     * Check if four numbers on the card
     * can make 24 by arithmetical operations({@code +-*&div;()}).
     * <p>
     * Note that if the solving process finishes in a moment,
     * the returned {@code CompletableFuture} may already be resolved.
     * </p>
     *
     * @param card1 one of four numbers on the card
     * @param card2 one of four numbers on the card
     * @param card3 one of four numbers on the card
     * @param card4 one of four numbers on the card
     * @return {@code true} if these four numbers can make 24
     */
    @Nonnull
    @SuppressWarnings("unused")
    public static CompletableFuture<Boolean> isResolvable(int card1, int card2, int card3, int card4) {
        // The four cards are packed into a local array that the task captures; isResolvable clones
        // it again before solving.
        final int[] data = new int[]{card1, card2, card3, card4};
        // With no executor given, supplyAsync runs the solver on the common ForkJoinPool, not the
        // server thread.
        return CompletableFuture.supplyAsync(() -> Game24Events.isResolvable(data));
    }

    private Game24API() {}
}
