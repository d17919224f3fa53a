package cytarex.games2023.game24.plugin;

/**
 * What the solver tries: every order of the four card positions, and every postfix order of four
 * numbers and three operators.
 */
public final class SearchSpace {
	public static final SearchSpace INSTANCE = new SearchSpace();

	/**
	 * The 24 orders, two bits a position as NumberIterator reads them.
	 */
	private final byte[] sorts = new byte[24];

	/**
	 * Bits 0-6 as ExpressionFormatter.format reads them, a set bit combining the two latest
	 * entries: with n a number and o an operator, nnnnooo, nnnonoo, nnnoono, nnonnoo and nnonono.
	 */
	private final byte[] operations = {0b1110000, 0b1101000, 0b1011000, 0b1100100, 0b1010100};

	private SearchSpace() {
		int count = 0;
		for (int a = 0; a < 4; a++) {
			for (int b = 0; b < 4; b++) {
				for (int c = 0; c < 4; c++) {
					if (a != b && a != c && b != c) {
						// The last position is the one left: 0 + 1 + 2 + 3 = 6.
						sorts[count++] = (byte) (a | b << 2 | c << 4 | (6 - a - b - c) << 6);
					}
				}
			}
		}
	}

	public byte[] getSorts() {
		return sorts;
	}

	public byte[] getOperations() {
		return operations;
	}
}
