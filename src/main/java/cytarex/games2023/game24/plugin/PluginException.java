package cytarex.games2023.game24.plugin;

/**
 * Unchecked, so callers need no throws clause.
 */
public final class PluginException extends RuntimeException {
    public PluginException() {
    }

    /**
     * Constructs a plugin exception with message.
     *
     * @param message the specified message.
     */
    public PluginException(String message) {
        super(message);
    }
}
