/*
 * Four binary arithmetic operators that are also expression tokens. Each constant pairs an
 * Operator value with the symbol that toString returns. It also carries an unaryAllowed flag,
 * which is true only for PLUS and MINUS.
 */
package cytarex.games2023.game24.plugin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ArithmeticOperator implements Token, MathSymbol, GroupElement {
    PLUS(Operator.PLUS, "+", true),
    MINUS(Operator.MINUS, "-", true),
    MULTIPLY(Operator.MULTIPLY, "*", false),
    DIVIDE(Operator.DIVIDE, "/", false);

    private final Operator operator;
    private final String symbol;
    private final boolean unaryAllowed;

    ArithmeticOperator(Operator operator, String symbol, boolean unaryAllowed) {
        this.operator = operator;
        this.symbol = symbol;
        this.unaryAllowed = unaryAllowed;
    }

    public final Operator getOperator() {
        return operator;
    }

    public final boolean isUnaryAllowed() {
        return unaryAllowed;
    }

    private static final EnumEntries<ArithmeticOperator> allOperators = EnumEntriesKt.enumEntries(values());

    @Override
    public boolean isOperator() {
        return true;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
