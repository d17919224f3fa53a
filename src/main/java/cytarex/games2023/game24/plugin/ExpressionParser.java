/*
 * Checks a typed answer to the game of 24: tokens are read one at a time and arranged into nested
 * groups of operands and operators. The answer must use exactly the dealt numbers and evaluate to
 * 24. CHECKER.validate builds a fresh parser whose parse opens a root group, feeds each token to
 * processSymbol and ends with verifyResult. Failures come back as LocalizedException message keys.
 */
package cytarex.games2023.game24.plugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class ExpressionParser {
    private ExpressionParser() {}
    /**
     * Open groups, innermost last; the root group pushed by start stays at the bottom.
     */
    private final ExpressionStack<Group> stack = new ExpressionStack<>();
    /**
     * An operator is held here rather than appended until the next number or open bracket arrives,
     * so consecutive signs can still merge.
     */
    private MathSymbol lastSymbol = Bracket.BRACKETS_START;
    /**
     * Set by a unary minus; it negates the next number or puts 0 minus in front of the next group.
     */
    private boolean negateNext = false;
    private final List<Integer> numbers = new ArrayList<>(4);

    private void start() {
        openBracket();
    }

    private void openBracket() {
        // Flush the held operator first, so 2*( records 2, *, then the new group.
        if (lastSymbol instanceof ArithmeticOperator operator) append(operator);
        if (negateNext) {
            Group group = stack.peek();
            // add a 0 as left operand
            if (group.isEmpty()) group.add(new Constant(0));
            group.add(ArithmeticOperator.MINUS);
        }
        stack.addLast(Group.Factory.create());
    }

    private void verifyResult(int[] data) throws LocalizedException {
        Group rootExpr = stack.removeLast();
        // A group still open after the root is removed means a close bracket is missing.
        if (!stack.isEmpty()) Errors.fail("illegal-brackets");
        // Both sides are sorted before comparing, so the order in which the cards are used does
        // not matter.
        if (!Intrinsics.areEqual(Lists.sortedArray(numbers), ArraysKt.sorted(IntArrays.copy(data))))
            Errors.fail("unmatched-numbers", numbers, Arrays.toString(IntArrays.copy(data)));
        final float value = Floats.round(rootExpr.getExpression().getValue(), 1000);
        if (value != 24f) {
            Errors.fail("bad-result", value);
        }
    }

    private void closeBracket() {
        append(stack.removeLast());
    }

    private void append(GroupElement expr) {
        stack.peek().add(expr);
    }

    private void addNumber(int num) throws LocalizedException {
        if (numbers.size() >= 4) Errors.fail("too-many-numbers");
        numbers.add(num);
    }

    private void processSymbol(Token symbol) throws LocalizedException {
        if (symbol instanceof Bracket bracket) {
            if (symbol == Bracket.BRACKETS_START) {
                openBracket();
            } else {
                // Rejects a close bracket right after an operator, as in (2+).
                if (lastSymbol instanceof ArithmeticOperator) Errors.fail("illegal-symbol-connection", lastSymbol, symbol);
                closeBracket();
            }
            // Any pending negation has already been used by openBracket, so it must not carry into
            // the group.
            negateNext = false;
            lastSymbol = bracket;
        } else if (symbol instanceof ArithmeticOperator operator) {
            if (lastSymbol instanceof ArithmeticOperator previous) {
                // A second operator in a row must allow unary use; if the held one allows it too,
                // they merge (equal signs give PLUS, unequal give MINUS), otherwise the new one
                // only sets negation.
                if (!operator.isUnaryAllowed()) Errors.fail("illegal-symbol-connection", lastSymbol, symbol);
                if (previous.isUnaryAllowed()) {
                    lastSymbol = Intrinsics.areEqual(symbol, lastSymbol)
                            ? ArithmeticOperator.PLUS
                            : ArithmeticOperator.MINUS;
                } else {
                    negateNext = (symbol == ArithmeticOperator.MINUS);
                }
            } else if (lastSymbol == Bracket.BRACKETS_START) {
                if (!operator.isUnaryAllowed()) Errors.fail("illegal-symbol-connection", lastSymbol, symbol);
                negateNext = (symbol == ArithmeticOperator.MINUS);
            } else if (lastSymbol == Bracket.BRACKETS_END) {
                lastSymbol = operator;
            } else if (Intrinsics.areEqual(lastSymbol, NumberState.INSTANCE)) {
                negateNext = false;
                lastSymbol = operator;
            }
        } else if (symbol instanceof CardRank rank) {
            // Two numbers with no operator between them are rejected.
            if (Intrinsics.areEqual(lastSymbol, NumberState.INSTANCE)) Errors.fail("illegal-number-connection");
            if (lastSymbol instanceof ArithmeticOperator previous) append(previous);
            append(rank.toExpression(negateNext));
            addNumber(rank.getValue());
            lastSymbol = NumberState.INSTANCE;
        }
    }

    private void parse(CharSequence charSequence, int[] data) throws LocalizedException {
        start();
        final ListIterator<Character> itr = new CharSequenceIterator(charSequence, 0, charSequence.length());
        try {
            Token symbol;
            while ((symbol = TokenReaderKt.nextSymbol(itr)) != null) {
                processSymbol(symbol);
            }
            verifyResult(data);
        } catch (NoSuchElementException e) {
            Errors.fail("illegal-brackets");
        }
    }

    public static final class ParseChecker {
        private ParseChecker() {}

        /**
         * Returns null for a valid answer that reaches 24, otherwise the failure, without throwing
         * it.
         */
        public LocalizedException validate(CharSequence charSequence, int[] data) {
            Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            Intrinsics.checkNotNullParameter(data, "data");
            try {
                new ExpressionParser().parse(charSequence, data);
                return null;
            } catch (LocalizedException e) {
                return e;
            }
        }
    }

    public static final ParseChecker CHECKER = new ParseChecker();
}
