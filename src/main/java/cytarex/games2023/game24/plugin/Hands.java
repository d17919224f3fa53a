package cytarex.games2023.game24.plugin;

import java.util.Arrays;

public final class Hands {
    /**
     * The ranks as the players read them, e.g. "[3, 3, 8, 8]".
     */
    public static String toText(int[] hand) {
        return Arrays.toString(hand);
    }
}
