package cytarex.games2023.game24.plugin;

import java.util.Iterator;
import java.util.List;

/**
 * A postfix order in bits 0-6: a set bit combines the two latest entries with the next operator,
 * a clear bit takes the next number.
 */
public final class Operation {
	public static byte of(byte bits) {
		return bits;
	}

	/**
	 * Runs the order on a FloatStack with the solver's operators. The result is compared as
	 * ExpressionParser.verifyResult compares it; division by zero or overflow means no.
	 */
	public static boolean solves(byte operation, NumberIterator numbers, List<Operator> operators) {
		FloatStack stack = new FloatStack();
		Iterator<Operator> nextOperator = operators.iterator();
		try {
			for (int bit = 0; bit < 7; bit++) {
				if ((operation & (1 << bit)) != 0) {
					nextOperator.next().getOperator().invoke(stack);
				} else {
					stack.push(numbers.nextNumber());
				}
			}
			return Floats.round(stack.pop(), 1000) == 24f;
		} catch (ArithmeticException e) {
			return false;
		}
	}
}
