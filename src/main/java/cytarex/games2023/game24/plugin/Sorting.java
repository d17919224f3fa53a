package cytarex.games2023.game24.plugin;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class Sorting {
    /**
     * The numbers sorted into a list, which equals another list of the same numbers.
     */
    public static List<Integer> sorted(int[] numbers) {
        return ArraysKt.sorted(numbers);
    }
}
