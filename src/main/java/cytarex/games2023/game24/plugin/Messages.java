/*
 * Turns error keys and their arguments into readable text. DEFAULT is a singleton that fills a
 * fixed template table through String.format under the US locale. Unknown keys never throw; they
 * produce a fallback that names the key and lists the arguments.
 */
package cytarex.games2023.game24.plugin;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public interface Messages {
	String format(String key, Object... args);

	Messages DEFAULT = DefaultMessages.INSTANCE;

	final static class DefaultMessages implements Messages {
		private DefaultMessages() {
		}

		static final DefaultMessages INSTANCE = new DefaultMessages();

		@Override
		public String format(String key, Object... args) {
			Intrinsics.checkNotNullParameter(key, "key");
			Intrinsics.checkNotNullParameter(args, "args");
			// A missing key returns null and fails the instanceof test, so format("x", 1) gives
			// "Unknown error <x>: [1]". A found template whose specifiers don't match the
			// arguments makes String.format throw.
			return TEMPLATES.get(key) instanceof String ? String.format(Locale.US, TEMPLATES.get(key), Arrays.copyOf(args, args.length)) : "Unknown error <" + key + ">: " + Arrays.toString(args);
		}

		private static final Map<String, String> TEMPLATES;

		static {
			// Templates expect specific argument types: unknown-char needs a character and then an
			// int, and bad-expression-type needs an int.
			TEMPLATES = MapsKt.mapOf(
					TuplesKt.to("bad-result", "Bad result: expected 24.0, got %s"),
					TuplesKt.to("bad-expression-type", "Bad expression type at index %d"),
					TuplesKt.to("blank-brackets", "Blank brackets"),
					TuplesKt.to("invalid-single-element", "Invalid single element in brackets: (%s)"),
					TuplesKt.to("illegal-brackets", "Illegal brackets"),
					TuplesKt.to("illegal-symbol-connection", "Illegal symbol connection: %s%s"),
					TuplesKt.to("illegal-number-connection", "Illegal symbol connection - number and number"),
					TuplesKt.to("number-too-big", "Illegal number found (greater than 13)"),
					TuplesKt.to("too-many-numbers", "Too many numbers in the expression"),
					TuplesKt.to("unexpected-md-in-pm", "Unexpected behaviour: * or / in calcAMAll()"),
					TuplesKt.to("unexpected-pm-in-md", "Unexpected behaviour: + or - in calcMDSub()"),
					TuplesKt.to("unknown-char", "Unknown char `%c` at index %d"),
					TuplesKt.to("unmatched-numbers", "Unmatched numbers in the expression (%s != %s)"),
					TuplesKt.to("zero-division", "Trying to divide %s by zero")
			);
		}
	}
}
