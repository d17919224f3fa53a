/*
 * Wraps an int whose bits are read as an unsigned 32-bit value. toString and compareTo use that
 * unsigned reading, while equals and hashCode use the raw bits. Instances come only from box, and
 * the static helpers let callers work on bare ints.
 */
package cytarex.games2023.game24.plugin;

import kotlin.UnsignedKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnsignedInt implements Comparable {
    private final int value;

    @Override
    public String toString() {
        return toUnsignedString(this.value);
    }

    public static String toUnsignedString(int value) {
        // Masking with a long keeps only the low 32 bits, so -1 prints as 4294967295.
        return String.valueOf(value & 0xFF_FF_FF_FFL);
    }

    public static int hashOf(int value) {
        return Integer.hashCode(value);
    }

    @Override
    public int hashCode() {
        return hashOf(value);
    }

    public static boolean valueEquals(int value, Object other) {
        if (other instanceof UnsignedInt) {
            if (value != ((UnsignedInt) other).value)
                return false;
        } else
            return false;
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return valueEquals(value, other);
    }

    private UnsignedInt(int value) {
        this.value = value;
    }

    public static int unbox(int value) {
        return value;
    }

    public static final UnsignedInt box(int value) {
        return new UnsignedInt(value);
    }

    public final int getValue() {
        return value;
    }

    @Override
    public int compareTo(Object that) {
        // The cast throws ClassCastException when the other object is not an UnsignedInt.
        int thatVal = ((UnsignedInt) that).value;
        // Under unsigned order the raw value -1 (4294967295) is greater than 1.
        return UnsignedKt.uintCompare(this.value, thatVal);
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
