/*
 * Leaf node for one number. Its tag of 4 sets the numeral bit and leaves the operator bits clear,
 * so both bracketing rules skip it, and appendTo prints the value in decimal.
 */
package cytarex.games2023.game24.plugin;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final class NumberExpression extends Expression {

	private final int value;

	private NumberExpression(int number) {
		super(4, null);
		value = number;
	}

	public NumberExpression(int number, DefaultConstructorMarker marker) {
		this(number);
	}

	@Override
	public void appendTo(StringBuilder sb) {
		Intrinsics.checkNotNullParameter(sb, "sb");
		sb.append(this.value);
	}
}
