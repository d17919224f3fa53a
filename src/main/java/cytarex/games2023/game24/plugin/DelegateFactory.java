package cytarex.games2023.game24.plugin;

public final class DelegateFactory {
    public static final DelegateFactory INSTANCE = new DelegateFactory();

    private DelegateFactory() {
    }

    /**
     * A delegate for a property that has no value until it is set.
     */
    public ValueDelegate notNull() {
        return new ValueDelegate();
    }
}
