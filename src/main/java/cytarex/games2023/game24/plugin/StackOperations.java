package cytarex.games2023.game24.plugin;

/**
 * The solver's operators, which each Operator's operator runs. They do Operator's own
 * non-rounding arithmetic and round nothing, so that answers needing fractions, such as
 * 8 / (3 - 8 / 3), are found: Operation.solves rounds only the result.
 */
public final class StackOperations {
	public static void ofPlus(FloatStack stack) {
		Operator.PLUS.getNonRoundOperator().invoke(stack);
	}

	public static void ofMinus(FloatStack stack) {
		Operator.MINUS.getNonRoundOperator().invoke(stack);
	}

	public static void ofMultiply(FloatStack stack) {
		Operator.MULTIPLY.getNonRoundOperator().invoke(stack);
	}

	public static void ofDivision(FloatStack stack) {
		Operator.DIVIDE.getNonRoundOperator().invoke(stack);
	}

	public static NumberIterator orderedNumbers(int[] data, byte sort) {
		return new NumberIterator(data, sort);
	}
}
