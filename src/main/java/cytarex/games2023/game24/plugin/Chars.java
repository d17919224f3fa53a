package cytarex.games2023.game24.plugin;

import kotlin.text.CharsKt;

public final class Chars {
    public static boolean isWhitespace(char c) {
        return CharsKt.isWhitespace(c);
    }

    /**
     * The value of a decimal digit; any other char throws IllegalArgumentException.
     */
    public static int digitToInt(char c) {
        return CharsKt.digitToInt(c);
    }
}
