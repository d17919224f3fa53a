/*
 * Inner node that joins two subexpressions with one operator. appendTo prints the left side, then
 * the operator, then the right side, and wraps all three in parentheses when tag bit 8 is set.
 */
package cytarex.games2023.game24.plugin;

import kotlin.jvm.internal.Intrinsics;

final class BinaryExpression extends Expression {

	private final Expression left;
	private final Expression right;

	public BinaryExpression(Expression first, Expression second, int opr) {
		super(opr, null);
		Intrinsics.checkNotNullParameter(first, "first");
		Intrinsics.checkNotNullParameter(second, "second");
		left = first;
		right = second;
	}

	@Override
	public void appendTo(StringBuilder sb) {
		Intrinsics.checkNotNullParameter(sb, "sb");
		if ((super.getTag() & 8) != 0) {
			sb.append('(');
		}
		left.appendTo(sb);
		// The low two tag bits index the spaced symbols, so an index of 2 prints " * " between the
		// operands.
		sb.append(ExpressionFormatter.getOperatorSymbols()[super.getTag() & 3]);
		right.appendTo(sb);
		if ((super.getTag() & 8) != 0) {
			sb.append(')');
		}
	}
}
