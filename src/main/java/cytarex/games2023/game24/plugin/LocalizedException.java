/*
 * Carries a message key and its arguments; the message is formatted once with Messages.DEFAULT,
 * and localize reformats the same key with another Messages.
 */
package cytarex.games2023.game24.plugin;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public class LocalizedException extends Exception {
    public LocalizedException(String key, Object... args) {
        super(Messages.DEFAULT.format(key, Arrays.copyOf(args, args.length)));
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(args, "args");
        messageKey = key;
        messageArgs = args;
    }

    private final String messageKey;
    private final Object[] messageArgs;

    public String localize(Messages translate) {
        Intrinsics.checkNotNullParameter(translate, "translate");
        // Passes a copy, so the formatter cannot change the stored arguments.
        return translate.format(messageKey, Arrays.copyOf(messageArgs, messageArgs.length));
    }
}
