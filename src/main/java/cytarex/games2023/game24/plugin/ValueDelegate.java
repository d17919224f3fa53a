package cytarex.games2023.game24.plugin;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the value of one property. Reading it before the first set throws
 * IllegalStateException naming the property.
 */
public final class ValueDelegate {
    private volatile Object value;

    public Object getValue(Object thisRef, PropertyRef<?> property) {
        Object current = value;
        if (current == null) {
            throw new IllegalStateException("Property " + property.getName() + " should be initialized before get.");
        }
        return current;
    }

    public void setValue(Object thisRef, PropertyRef<?> property, Object value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }
}
