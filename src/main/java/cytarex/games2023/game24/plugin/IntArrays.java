package cytarex.games2023.game24.plugin;

/**
 * A hand of ranks is held as a plain int array.
 */
public final class IntArrays {
    /**
     * The ranks as a hand: the array itself.
     */
    public static int[] of(int[] ranks) {
        return ranks;
    }

    public static int[] clone(int[] hand) {
        return hand.clone();
    }

    public static int[] copy(int[] hand) {
        return clone(hand);
    }
}
