package cytarex.games2023.game24.plugin;

import java.util.ArrayDeque;
import java.util.NoSuchElementException;

/**
 * The open groups of the parser, the innermost last.
 */
public final class ExpressionStack<T> {
    private final ArrayDeque<T> elements = new ArrayDeque<>();

    /**
     * The element added last; throws NoSuchElementException when empty.
     */
    public T peek() {
        return elements.getLast();
    }

    public void addLast(T element) {
        elements.addLast(element);
    }

    /**
     * Throws NoSuchElementException when empty.
     */
    public T removeLast() throws NoSuchElementException {
        return elements.removeLast();
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }
}
