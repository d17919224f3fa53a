/*
 * Wraps one encoded solution int. toString renders it as infix text through
 * ExpressionFormatter.format, while equality and hashing depend only on that int. The static
 * overloads do the same work on a raw int without building an Answer.
 */
package cytarex.games2023.game24.plugin;

public final class Answer {

	private final int value;

	private Answer(int byteForm) {
		value = byteForm;
	}

	public static final boolean isNonZero(int v) {
		return v != 0;
	}

	public static String toExpression(int v) {
		return ExpressionFormatter.format(v);
	}

	@Override
	public String toString() {
		return toExpression(value);
	}

	public static int hashCode(int v) {
		return UnsignedInt.hashOf(v);
	}

	@Override
	public int hashCode() {
		return hashCode(value);
	}

	public static boolean equals(int v, Object other) {
		// Any object that is not an Answer, null included, is unequal.
		if (!(other instanceof Answer)) {
			return false;
		}
		if (v != ((Answer) other).getValue()) {
			return false;
		}
		return true;
	}

	@Override
	public boolean equals(Object other) {
		return equals(value, other);
	}

	public static int encode(int x) {
		return x;
	}

	public static final Answer of(int v) {
		return new Answer(v);
	}

	public final int getValue() {
		return value;
	}

}
