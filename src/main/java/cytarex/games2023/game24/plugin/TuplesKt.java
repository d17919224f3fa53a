package cytarex.games2023.game24.plugin;

public final class TuplesKt {
    /**
     * Instantiates a new instance of {@link OrderedPair} with the specified {@code A} (the first value of the pair) and {@code B} values (the second value of the pair).
     */
    public static final <A, B> OrderedPair<A, B> to(A first, B that) {
        // E.g. to(1, "a") gives the pair (1, a).
        return new OrderedPair<>(first, that);
    }
}
