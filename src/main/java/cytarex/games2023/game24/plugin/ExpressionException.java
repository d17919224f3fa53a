package cytarex.games2023.game24.plugin;

/**
 * Thrown when the input cannot be read as an expression.
 */
public final class ExpressionException extends RuntimeException {
}
