package cytarex.games2023.game24.plugin;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and equality checks of the compiled code. A null where a value is required throws
 * NullPointerException, as Kotlin's Intrinsics does.
 */
public final class Checks {
    public static void checkParameter(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
    }

    public static void checkExpression(Object value, String expression) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    public static void checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
    }

    /**
     * Null-safe equals, so arrays compare by identity.
     */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /**
     * Throws UninitializedPropertyAccessException for a property read before it was set.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
