/*
 * Card value from 1 to 13 read as a parse token and turned into a Constant operand; equality and
 * hashing use only that value.
 */
package cytarex.games2023.game24.plugin;

public final class CardRank implements Token {
    private final int value;
    public CardRank(int value) {
        this.value = value;
        // Values outside 1..13, such as 0 or 14, throw IllegalArgumentException.
        if (!(this.value >= 1 && this.value < 14)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public final int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * The sign is folded into the number itself: rank 5 with negate set gives Constant -5.0.
     */
    public final Constant toExpression(boolean negate) {
        int num = value;
        if (negate) num = -num;
        return new Constant(num);
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CardRank)) return false;
        final CardRank that = (CardRank) other;
        if (this.value != that.value) return false;
        return true;
    }
}
