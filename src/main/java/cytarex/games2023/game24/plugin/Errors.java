package cytarex.games2023.game24.plugin;

import java.util.Arrays;

public final class Errors {
    /**
     * Never returns normally. The Void return type lets it stand where a value is expected.
     */
    public static final Void fail(final String key, final Object... args) throws LocalizedException {
        Checks.checkParameter(key, "key");
        Checks.checkParameter(args, "args");
        throw new LocalizedException(key, Arrays.copyOf(args, args.length));
    }
}
