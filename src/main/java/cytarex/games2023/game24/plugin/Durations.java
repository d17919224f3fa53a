package cytarex.games2023.game24.plugin;

import java.math.BigDecimal;

public final class Durations {
    /**
     * Nanoseconds as milliseconds, e.g. 12500000 gives "12.5ms".
     */
    public static String format(long nanos) {
        return BigDecimal.valueOf(nanos, 6).stripTrailingZeros().toPlainString() + "ms";
    }
}
