package cytarex.games2023.game24.plugin;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Represents an ordered pair of two values of any types.
 *
 * @param <A> the type of the first value.
 * @param <B> the type of the second value.
 */
public final class OrderedPair<A, B> implements Serializable {
    private final A first;
    private final B second;

    public OrderedPair(A a, B b) {
        this.first = a;
        this.second = b;
    }

    public final A getFirst() {
        return first;
    }

    /**
     * Alias for getFirst().
     */
    public final A getFirstValue() {
        return getFirst();
    }

    public final B getSecond() {
        return second;
    }

    /**
     * Alias for getSecond().
     */
    public final B getSecondValue() {
        return getSecond();
    }

    @Override
    public int hashCode() {
        // Nulls hash as 0, so (null, null) hashes to 0; the factor 31 makes (a, b) and (b, a)
        // usually differ.
        return (first == null ? 0 : first.hashCode()) * 31 + (second == null ? 0 : second.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OrderedPair)) {
            return false;
        }
        var pair = (OrderedPair) other;
        if (!Intrinsics.areEqual(first, pair.first))
            return false;
        if (!Intrinsics.areEqual(second, pair.second))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // E.g. a pair of 1 and "a" prints "(1, a)".
        return "(" + first + ", " + second + ")";
    }
}
