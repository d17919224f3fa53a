/*
 * Reads one expression token at a time from a character iterator. Leading whitespace is skipped,
 * and brackets and the four operators map to their constants. A digit starts a card rank of one or
 * two digits. A null result means only whitespace remained. Bad characters and oversized numbers
 * are reported through Errors.fail with a message key. After a token, the iterator sits just past
 * its last character, so repeated calls walk the whole input.
 */
package cytarex.games2023.game24.plugin;

import java.util.ListIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public final class TokenReaderKt {
    public static final Token nextSymbol(ListIterator<Character> iterator) throws LocalizedException {
        Intrinsics.checkNotNullParameter(iterator, "iterator");
        Character first = null;
        while (iterator.hasNext()) {
            char c = iterator.next();
            if (!CharsKt.isWhitespace(c)) {
                first = c;
                break;
            }
        }
        if (first == null) {
            return null;
        }
        char symbol = first;
        return switch (symbol) {
            case '(' -> Bracket.BRACKETS_START;
            case ')' -> Bracket.BRACKETS_END;
            case '+' -> ArithmeticOperator.PLUS;
            case '-' -> ArithmeticOperator.MINUS;
            case '*' -> ArithmeticOperator.MULTIPLY;
            case '/' -> ArithmeticOperator.DIVIDE;
            default -> {
                // The range accepts '0' to '9' only, since ':' follows '9'.
                if ('0' <= symbol && symbol < ':') {
                    int number = TokenReaderKt.readNumber(iterator, first);
                    // A card is 1 to 13, as CardRank requires: 0 is no card and fails below.
                    if (number > 13) Errors.fail("number-too-big");
                    // A zero rank does not yield here and falls through to the unknown-char report
                    // below.
                    if (number != 0) yield new CardRank(number);
                }
                Errors.fail("unknown-char", first, iterator.previousIndex());
                throw new ExpressionException();
            }
        };
    }

    /**
     * A digit that ends a number is stepped back so the next call reads it. For "12+" this reads 1
     * and 2, steps back before '+', and returns 12. "7)" returns 7, and "123" fails as
     * number-too-big.
     */
    private static final int readNumber(ListIterator<Character> iterator, char first) throws LocalizedException {
        if (!iterator.hasNext()) {
            return CharsKt.digitToInt(first);
        }
        char next1 = iterator.next();
        if (!('0' <= next1 && next1 < ':')) {
            iterator.previous();
            return CharsKt.digitToInt(first);
        } else {
            if (!iterator.hasNext()) {
                return CharsKt.digitToInt(first) * 10 + CharsKt.digitToInt(next1);
            }
            char next2 = iterator.next();
            // A third digit means at least 100, which is always above the 13 limit.
            if ('0' <= next2 && next2 < ':') {
                Errors.fail("number-too-big");
                throw new ExpressionException();
            }
            iterator.previous();
            return CharsKt.digitToInt(first) * 10 + CharsKt.digitToInt(next1);
        }
    }
}
