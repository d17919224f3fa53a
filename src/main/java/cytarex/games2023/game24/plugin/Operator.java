/*
 * Lists the four arithmetic operators in the order +, -, *, /. These ordinals are what Solver
 * packs into answers and ExpressionFormatter prints. Each constant pairs a StackOperations-backed
 * function with a local float version, and both pop two operands from a FloatStack and push one
 * result.
 */
package cytarex.games2023.game24.plugin;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function1;

public enum Operator {

	PLUS(PlusFunction.INSTANCE, Operator::calcPlus),
	MINUS(MinusFunction.INSTANCE, Operator::calcMinus),
	MULTIPLY(MultiplyFunction.INSTANCE, Operator::calcMultiply),
	DIVIDE(DivisionFunction.INSTANCE, Operator::calcDivide);

	private final Function1<FloatStack, Unit> operator;
	private final Function1<FloatStack, Unit> nonRoundOperator;
	private static final EnumEntries<Operator> ENTRIES = EnumEntriesKt.enumEntries(values());

	Operator(Function1<? super FloatStack, Unit> op, Function1<? super FloatStack, Unit> opNonRound) {
		operator = (Function1<FloatStack, Unit>) op;
		nonRoundOperator = (Function1<FloatStack, Unit>) opNonRound;
	}

	public Function1<FloatStack, Unit> getOperator() {
		return operator;
	}

	public Function1<FloatStack, Unit> getNonRoundOperator() {
		return nonRoundOperator;
	}

	public static EnumEntries<Operator> getEntries() {
		return ENTRIES;
	}

	private static Unit calcPlus(FloatStack stack) {
		var b = stack.pop();
		var a = stack.pop();
		if (!Float.isFinite(a + b)) {
			throw new ArithmeticException();
		}
		stack.push(a + b);
		return Unit.INSTANCE;
	}

	private static Unit calcMinus(FloatStack stack) {
		// b is popped first, so it is the operand pushed later: pushing 8 and then 2 computes 8 -
		// 2.
		var b = stack.pop();
		var a = stack.pop();
		if (!Float.isFinite(a - b)) {
			throw new ArithmeticException();
		}
		stack.push(a - b);
		return Unit.INSTANCE;
	}

	private static Unit calcMultiply(FloatStack stack) {
		var b = stack.pop();
		var a = stack.pop();
		if (!Float.isFinite(a * b)) {
			throw new ArithmeticException();
		}
		stack.push(a * b);
		return Unit.INSTANCE;
	}

	private static Unit calcDivide(FloatStack stack) {
		var b = stack.pop();
		var a = stack.pop();

		// A zero divisor gives infinity or NaN, so the check throws ArithmeticException. Both
		// operands are already popped by then, which leaves the stack two values shorter.
		if (!Float.isFinite(a / b)) {
			throw new ArithmeticException();
		}
		stack.push(a / b);
		return Unit.INSTANCE;
	}

}
