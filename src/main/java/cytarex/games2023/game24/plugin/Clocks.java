package cytarex.games2023.game24.plugin;

/**
 * A time mark is a reading of the monotonic clock in nanoseconds.
 */
public final class Clocks {
    public static final class Monotonic {
        public static final Monotonic INSTANCE = new Monotonic();

        private Monotonic() {
        }

        public long markNow() {
            return System.nanoTime();
        }

        public static final class Mark {
            /**
             * The nanoseconds passed since the mark.
             */
            public static long elapsedNow(long mark) {
                return System.nanoTime() - mark;
            }
        }
    }
}
