/*
 * Single marker the parser stores as the previous symbol right after reading a number.
 */
package cytarex.games2023.game24.plugin;

public final class NumberState implements MathSymbol {
    private NumberState() {}
    public static final NumberState INSTANCE = new NumberState();
}
