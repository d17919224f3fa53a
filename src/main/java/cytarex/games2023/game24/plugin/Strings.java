package cytarex.games2023.game24.plugin;

import kotlin.text.StringsKt;

public final class Strings {
    /**
     * Kotlin's bridge for startsWith with a defaulted ignoreCase: bit 2 of mask sets it to false.
     */
    public static boolean startsWith$default(String string, String prefix, boolean ignoreCase, int mask, Object marker) {
        if ((mask & 2) != 0) ignoreCase = false;
        return StringsKt.startsWith(string, prefix, ignoreCase);
    }
}
