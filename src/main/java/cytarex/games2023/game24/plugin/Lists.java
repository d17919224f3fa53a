package cytarex.games2023.game24.plugin;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Lists {
    /**
     * A sorted copy, which equals another list of the same numbers.
     */
    public static List<Integer> sortedArray(List<Integer> numbers) {
        return CollectionsKt.sorted(numbers);
    }
}
