package cytarex.games2023.game24.plugin;

/**
 * The one result of an action that gives nothing back.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
