/*
 * Throws a LocalizedException for a message key and its arguments; fail never returns normally, so
 * its Void result is never produced.
 */
package cytarex.games2023.game24.plugin;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class Errors {
    public static final Void fail(final String key, final Object... args) throws LocalizedException {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(args, "args");
        throw new LocalizedException(key, Arrays.copyOf(args, args.length));
    }
}
