package cytarex.games2023.game24.plugin;

import java.lang.reflect.InvocationTargetException;

class ThrowableHelper {
    public static final void addSuppressed(Throwable $this$addSuppressed, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Checks.checkParameter($this$addSuppressed, "<this>");
        Checks.checkParameter(exception, "exception");
        // Throwable.addSuppressed throws IllegalArgumentException on self-suppression, so that
        // case is skipped here.
        if ($this$addSuppressed != exception) {
            PlatformSupport.INSTANCE.addSuppressed($this$addSuppressed, exception);
        }
    }
}
