package cytarex.games2023.game24.plugin;

/**
 * Mathematical symbols, such as operators.
 */
public interface MathSymbol {
}
