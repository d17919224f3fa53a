/*
 * Checks the solver against the checker on every hand of four ranks, and the public ways of asking
 * whether a hand makes 24.
 */
package cytarex.games2023.game24.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import cytarex.games2023.game24.plugin.api.Game24API;
import cytarex.games2023.game24.plugin.api.Game24Events;

class SolverTest {
    @Test
    void everySolvedHandHasAnAnswerThatTheCheckerAccepts() {
        int solvable = 0;
        // Keeping a <= b <= c <= d visits each multiset of ranks once: C(16, 4) = 1820 hands.
        for (int a = 1; a <= 13; a++) {
            for (int b = a; b <= 13; b++) {
                for (int c = b; c <= 13; c++) {
                    for (int d = c; d <= 13; d++) {
                        int[] hand = {a, b, c, d};
                        int answer = Solver.solve(hand);
                        // Only non-zero answers count as solved, and each must pass the checker as
                        // text.
                        if (Answer.isNonZero(answer)) {
                            solvable++;
                            String text = Answer.of(answer).toString();
                            assertNull(ExpressionParser.CHECKER.validate(text, hand), Arrays.toString(hand) + ": " + text);
                        }
                    }
                }
            }
        }
        // 1362 of the 1820 hands make 24, counted apart with exact fractions.
        assertEquals(1362, solvable);
    }

    @Test
    void apiTellsWhetherFourCardsMakeTwentyFour() throws Exception {
        assertTrue(Game24API.isResolvable(3, 3, 8, 8).get());
        assertFalse(Game24API.isResolvable(1, 1, 1, 1).get());
        // 1 5 5 5 needs fractions: 5 * (5 - 1/5) = 24.
        assertTrue(Game24Events.isResolvable(new int[]{1, 5, 5, 5}));
    }
}
