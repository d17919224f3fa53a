package cytarex.games2023.game24.plugin;

/**
 * A token of the expression: an operator, a card rank or a bracket.
 */
public interface Token {
}
