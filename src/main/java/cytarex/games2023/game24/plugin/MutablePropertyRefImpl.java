package cytarex.games2023.game24.plugin;

/**
 * A property reference as the compiled code builds it: owner, name, getter signature and flags.
 * Only the name is read.
 */
public final class MutablePropertyRefImpl implements MutablePropertyRef<Object> {
    private final String name;

    public MutablePropertyRefImpl(Class<?> owner, String name, String signature, int flags) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
