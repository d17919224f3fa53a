/*
 * Float operand inside an expression group; the int constructor widens to float, so 3 becomes 3.0.
 */
package cytarex.games2023.game24.plugin;

public final class Constant implements GroupElement {
    private final float value;
    public Constant(float value) {
        this.value = value;
    }

    public final float getValue() {
        return value;
    }

    public Constant(int value) {
        this((float) value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Constant)) return false;
        final Constant that = (Constant) other;
        // Float.compare rather than == makes NaN equal itself and tells 0.0 from -0.0, which
        // matches Float.hashCode.
        if (Float.compare(this.value, that.value) != 0) return false;
        return true;
    }
}
