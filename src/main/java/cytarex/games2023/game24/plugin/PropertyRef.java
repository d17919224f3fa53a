package cytarex.games2023.game24.plugin;

/**
 * A reference to a property, which delegates name in their errors.
 */
public interface PropertyRef<T> {
    String getName();
}
