/*
 * Base node of a printable expression tree. The mutable tag holds the operator index, a numeral
 * flag and a bracket flag, and toString collects the output of appendTo.
 */
package cytarex.games2023.game24.plugin;

import kotlin.jvm.internal.DefaultConstructorMarker;

abstract sealed class Expression permits NumberExpression, BinaryExpression {
	// bits 0-1: operator index, bit 2 (4): numeral, bit 3 (8): bracketed
	private int tag;

	private Expression(int tag) {
		this.tag = tag;
	}

	public Expression(int tag, DefaultConstructorMarker marker) {
		this(tag);
	}

	protected final int getTag() {
		return this.tag;
	}

	public final void markBracketed() {
		this.tag |= 8;
	}

	/**
	 * Brackets only nodes whose operator index is 0 or 1, that is plus or minus; numerals,
	 * products and quotients stay bare.
	 */
	public final void addBracketsIfNeeded() {
		if ((this.tag & 2) == 0 && (this.tag & 4) == 0) {
			this.markBracketed();
		}
	}

	public abstract void appendTo(StringBuilder sb);

	@Override
	public String toString() {
		final var sb = new StringBuilder();
		this.appendTo(sb);
		return sb.toString();
	}
}
