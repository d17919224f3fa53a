/*
 * Converts an encoded solution into infix text by replaying a postfix program. Bits 0 to 6, lowest
 * first, each either push the next 4-bit number, read from bit 28 downward, or pop two nodes and
 * join them with the next 2-bit operator, read from bit 12 downward. combine sets bracket flags on
 * the operands so that the printed precedence matches the order of evaluation.
 */
package cytarex.games2023.game24.plugin;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class ExpressionFormatter {
	private ExpressionFormatter() {
	}

	private static final String[] OPERATOR_SYMBOLS = {" + ", " - ", " * ", " / "};

	public static final String format(int encoded) {
		if (encoded == 0) {
			return "N/A";
		}
		final var list = new ArrayList<Expression>(4);

		int i, numBit = 28, oprBit = 12;
		for (var opnBit = 0; opnBit < 7; opnBit++) {
			if ((encoded & (1 << opnBit)) != 0) {
				// operation
				final var second = CollectionsKt.removeLast(list);
				final var first = CollectionsKt.removeLast(list);

				final var opr = (encoded >>> oprBit) & 0b11;
				oprBit -= 2;
				list.add(combine(first, second, opr));
			} else {
				// number
				i = (encoded >>> numBit) & 15;
				numBit -= 4;
				list.add(new NumberExpression(i, null));
			}
		}

		return CollectionsKt.last(list).toString();
	}

	private static final BinaryExpression combine(Expression first, Expression second, int opr) {
		var expr = new BinaryExpression(first, second, opr);
		if ((opr & 0b10) != 0) { // multiplication or division
			first.addBracketsIfNeeded();
			second.addBracketsIfNeeded();
		}
		if ((opr & 0b11) == 1) { // subtraction
			second.addBracketsIfNeeded();
		} else if ((opr & 0b01) != 0) { // division
			// Division also brackets a divisor that is a product, so a / (b * c) keeps its
			// meaning.
			if ((second.getTag() & 0b100) == 0) { // !second.isNumeric
				second.markBracketed();
			}
		}
		return expr;
	}

	public static final String[] getOperatorSymbols() {
		return OPERATOR_SYMBOLS;
	}
}
