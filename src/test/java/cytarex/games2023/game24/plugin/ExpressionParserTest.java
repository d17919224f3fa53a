/*
 * Checks ExpressionParser.CHECKER.validate on two fixed hands: an accepted answer yields null, and
 * a rejected one yields a LocalizedException whose message begins with the expected reason.
 */
package cytarex.games2023.game24.plugin;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

class ExpressionParserTest {
    private static final int[] CARDS_3388 = {3, 3, 8, 8};
    private static final int[] CARDS_1234 = {1, 2, 3, 4};

    @Test
    void acceptsAnswersThatMakeTwentyFour() {
        // 8/(3-8/3) works only through fractions: 8/3, then 3 - 8/3 = 1/3, then 8 / (1/3) = 24,
        // which in floats lands only near 24.
        for (String answer : new String[]{"8/(3-8/3)", "(8/(3-(8/3)))"}) {
            assertNull(ExpressionParser.CHECKER.validate(answer, CARDS_3388), answer);
        }
        // Unary minus is accepted before a number, even straight after another operator: 1--2+3 =
        // 6 and 6*4 = 24; spaces around symbols are allowed too.
        for (String answer : new String[]{"1*2*3*4", "(1+2+3)*4", "4*(3+2+1)", "-1*-2*3*4", "(1--2+3)*4", "4 * 3 * 2 / 1"}) {
            assertNull(ExpressionParser.CHECKER.validate(answer, CARDS_1234), answer);
        }
    }

    @Test
    void rejectsWrongAnswersWithTheirReason() {
        // Each reason need only be a prefix of the message, and the entries are checked in no set
        // order, each on its own.
        Map<String, String> reasons = Map.ofEntries(
                Map.entry("1+2+3+4", "Bad result: expected 24.0, got 10.0"),
                Map.entry("1*2*3*5", "Unmatched numbers"),
                Map.entry("(1+2+3*4", "Illegal brackets"),
                Map.entry("1+2+3)*4", "Illegal brackets"),
                Map.entry("1+2+3*4*4", "Too many numbers"),
                Map.entry("1+2x3*4", "Unknown char `x` at index 3"),
                Map.entry("123", "Illegal number found"),
                Map.entry("4/(3-2-1)", "Trying to divide 4.0 by zero"),
                Map.entry("1*2*3*4*()", "Blank brackets"),
                Map.entry("1*2**3*4", "Illegal symbol connection: **"),
                Map.entry("1*2*3 4", "Illegal symbol connection - number and number"),
                Map.entry("14+1+2+3", "Illegal number found"),
                Map.entry("0+1+2+3", "Unknown char `0` at index 0"));
        reasons.forEach((answer, reason) -> {
            // Every answer is checked against 1 2 3 4, so 1+2+3+4 fails only on its result, 10,
            // and 1*2*3*5 only on its numbers.
            LocalizedException failure = ExpressionParser.CHECKER.validate(answer, CARDS_1234);
            assertNotNull(failure, answer);
            assertTrue(failure.getMessage().startsWith(reason), answer + " gave " + failure.getMessage());
        });
    }
}
