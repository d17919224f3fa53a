package cytarex.games2023.game24.plugin;

import java.util.ListIterator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Walks the characters in [startIndex, endIndex): for "abc" with start 1 and end 3 it yields 'b'
 * then 'c'. index is the cursor between elements. Since start is never checked against end, start
 * > end simply has no next element.
 */
public final class CharSequenceIterator implements ListIterator {
	private final CharSequence sequence;
	private final int startIndex;
	private final int endIndex;
	private int index;

	/**
	 * @param charSequence the [CharSequence] to iterate character-by-character
	 */
	public CharSequenceIterator(CharSequence charSequence, int start, int end) {
		Intrinsics.checkNotNullParameter(charSequence, "charSequence");

		sequence = charSequence;
		startIndex = start;
		endIndex = end;
		index = startIndex;
	}

	// mask bit 2 defaults start to 0, mask bit 4 defaults end to the sequence length
	public CharSequenceIterator(CharSequence charSequence, int start, int end, int mask, DefaultConstructorMarker marker) {
		this(charSequence, (mask & 2) != 0 ? 0 : start, (mask & 4) != 0 ? charSequence.length() : end);
	}

	/**
	 * Returns `true` if the iteration has more elements.
	 */
	@Override
	public boolean hasNext() {
		return index < endIndex;
	}

	/**
	 * Returns the next character in the iteration.
	 */
	public Character nextChar() {
		// Only hasNext checks the range; this reads at the cursor and then advances.
		return sequence.charAt(index++);
	}

	/**
	 * Returns `true` if there is at least one element before this element.
	 */
	@Override
	public boolean hasPrevious() {
		return index > startIndex;
	}

	/**
	 * Returns the previous element in the iteration and moves the cursor position backwards.
	 */
	public Character previousChar() {
		return sequence.charAt(--index);
	}

	/**
	 * Returns the index of the element that would be returned by a subsequent call to [next].
	 */
	@Override
	public int nextIndex() {
		return index;
	}

	/**
	 * Returns the index of the element that would be returned by a subsequent call to [previous].
	 */
	@Override
	public int previousIndex() {
		// Gives startIndex - 1 at the start, for example -1 when start is 0.
		return index - 1;
	}

	/**
	 * Read-only: remove, set and add always throw.
	 */
	@Override
	public void remove() {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public Object next() {
		return nextChar();
	}

	@Override
	public Object previous() {
		return previousChar();
	}

	@Override
	public void set(Object obj) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}

	@Override
	public void add(Object obj) {
		throw new UnsupportedOperationException("Operation is not supported for read-only collection");
	}
}
