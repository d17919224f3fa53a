package cytarex.games2023.game24.plugin;

public final class Floats {
    /**
     * Rounds to the nearest 1/scale, e.g. round(23.9999f, 1000) gives 24.0.
     */
    public static float round(float value, int scale) {
        return (float) (Math.round(value * (double) scale) / (double) scale);
    }
}
