package cytarex.games2023.game24.plugin;

/**
 * The hand's numbers in the order that a sort gives: bits 2i and 2i+1 of the sort name the card
 * position taken i-th, so 0b11100100 keeps the hand's order.
 */
public final class NumberIterator {
	private final int[] data;
	private final byte sort;
	private int index;

	NumberIterator(int[] data, byte sort) {
		this.data = data;
		this.sort = sort;
	}

	public boolean hasNext() {
		return index < data.length;
	}

	public int nextNumber() {
		return data[(sort >> (2 * index++)) & 3];
	}
}
