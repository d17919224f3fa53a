package cytarex.games2023.game24.plugin;

import java.security.SecureRandom;

public final class RandomSources {
    public static RandomSource wrap(SecureRandom random) {
        return random::nextInt;
    }
}
