/*
 * Defines the two bracket tokens, each printing as its single character; ENTRIES lists both
 * constants as Kotlin enum entries.
 */
package cytarex.games2023.game24.plugin;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Bracket implements Token, MathSymbol {
	BRACKETS_START("("),
	BRACKETS_END(")");

	private final String text;

	Bracket(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}

	private static final EnumEntries<Bracket> ENTRIES = EnumEntriesKt.enumEntries(values());
}
