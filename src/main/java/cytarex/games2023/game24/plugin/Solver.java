package cytarex.games2023.game24.plugin;

import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public final class Solver {

	/**
	 * The precomputed table wins when present; otherwise a brute-force search returns the first
	 * hit, or 0.
	 */
	public static int solve(int[] data) {
		Intrinsics.checkNotNullParameter(data, "data");
		int result;
		UnsignedInt cached = RawTable.lookup(data);
		if (cached != null) {
			result = Answer.encode(cached.getValue());
		} else {
			EnumEntries<Operator> operators = Operator.getEntries();
			for (byte sort : SearchSpace.INSTANCE.getSorts()) {
				for (byte rawOperation : SearchSpace.INSTANCE.getOperations()) {
					byte operation = Operation.of(rawOperation);
					for (Operator op0 : operators) {
						for (Operator op1 : operators) {
							for (Operator op2 : operators) {
								// A fresh iterator for every try, so each attempt starts at the
								// first number.
								NumberIterator numbers = StackOperations.orderedNumbers(data, sort);
								if (Operation.solves(operation, numbers, ArraysKt.asList(new Operator[]{op0, op1, op2}))) {
									return encode(data, sort, operation, new Operator[]{op0, op1, op2});
								}
							}
						}
					}
				}
			}

			result = Answer.encode(0);
		}

		return result;
	}

	/**
	 * Numbers take 4 bits each from bit 28 down, masked to 0-15, in the order sort uses them.
	 * Operators take 2 bits each from bit 12 down, and the postfix order that solved it fills the
	 * low byte, where ExpressionFormatter.format reads it. Example: 1,2,3,4 with PLUS, MULTIPLY,
	 * DIVIDE gives 0x12340B00 | operation.
	 */
	private static final int encode(int[] data, byte sort, byte operation, Operator... operators) {
		int idx = 28;
		int result = operation & 0xff;
		NumberIterator numbers = StackOperations.orderedNumbers(data, sort);

		while (numbers.hasNext()) {
			int element = numbers.nextNumber();
			// Four numbers fill bits 16-31; a fifth would land on the operator bits.
			result |= (element & 15) << idx;
			idx -= 4;
		}
		idx = 12;
		for (Operator op : operators) {
			result |= op.ordinal() << idx;
			idx -= 2;
		}
		return Answer.encode(result);
	}

	public static final boolean isSolvable(int[] data) {
		Intrinsics.checkNotNullParameter(data, "data");
		return solve(data) != 0;
	}
}
