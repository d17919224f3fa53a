/*
 * Public subclass exposing the suppressed-exception helper, adding no members.
 */
package cytarex.games2023.game24.plugin;

public final class ThrowableUtils extends ThrowableHelper {
}
