package cytarex.games2023.game24.plugin;

public final class PropertyRefs {
    /**
     * The reference itself: without a reflection library there is nothing to add to it.
     */
    public static <T> PropertyRef<T> mutable(MutablePropertyRef<T> reference) {
        return reference;
    }
}
