/*
 * Adds one throwable to another as suppressed through the Kotlin platform implementation. Both
 * arguments must be non-null.
 */
package cytarex.games2023.game24.plugin;

import java.lang.reflect.InvocationTargetException;
import kotlin.internal.PlatformImplementationsKt;
import kotlin.jvm.internal.Intrinsics;

class ThrowableHelper {
    public static final void addSuppressed(Throwable throwable, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Passing the same object twice is skipped, because Throwable rejects self-suppression.
        if (throwable != exception) {
            PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(throwable, exception);
        }
    }
}
