package cytarex.games2023.game24.plugin;

import kotlin.collections.ArraysKt;

public final class GameData {
    /**
     * A sorted copy of the hand.
     */
    public static int[] sortedNumbers(int[] hand) {
        return ArraysKt.sortedArray(hand);
    }
}
