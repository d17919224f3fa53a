package cytarex.games2023.game24.plugin;

public final class UnsignedMath {
    /**
     * Compares the two as unsigned, so -1 (4294967295) is greater than 1.
     */
    public static int compare(int first, int second) {
        return Integer.compareUnsigned(first, second);
    }
}
