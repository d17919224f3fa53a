package cytarex.games2023.game24.plugin;

/**
 * A task with a result, such as the work that runAsync hands to the scheduler.
 */
@FunctionalInterface
public interface Action<T> {
    T invoke();
}
