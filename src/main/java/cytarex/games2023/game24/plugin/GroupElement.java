/*
 * Marks items an expression group can hold; isOperator defaults to false for operands.
 */
package cytarex.games2023.game24.plugin;

public interface GroupElement {
    default boolean isOperator() { return false; }
}
