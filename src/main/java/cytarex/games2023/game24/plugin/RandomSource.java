package cytarex.games2023.game24.plugin;

/**
 * Random numbers for dealing cards.
 */
@FunctionalInterface
public interface RandomSource {
    /**
     * A number from from (inclusive) to until (exclusive).
     */
    int nextInt(int from, int until);
}
