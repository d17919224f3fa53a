package cytarex.games2023.game24.plugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class CollectionUtils {
    /**
     * A fixed-size list backed by the array.
     */
    public static <T> List<T> listOf(T[] elements) {
        return Arrays.asList(elements);
    }

    /**
     * The size of a collection, or the default for any other iterable.
     */
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection<?> collection ? collection.size() : defaultSize;
    }

    public static int[] toIntArray(Collection<Integer> collection) {
        return collection.stream().mapToInt(Integer::intValue).toArray();
    }

    /**
     * A mutable list to fill, then hand to build.
     */
    public static <T> List<T> newListBuilder() {
        return new ArrayList<>();
    }

    /**
     * A read-only view of the list that the builder filled.
     */
    public static <T> List<T> build(List<T> builder) {
        return Collections.unmodifiableList(builder);
    }

    public static <T> List<T> emptyList() {
        return Collections.emptyList();
    }
}
