package cytarex.games2023.game24.plugin;

/**
 * A reference to a property that can be set.
 */
public interface MutablePropertyRef<T> extends PropertyRef<T> {
}
