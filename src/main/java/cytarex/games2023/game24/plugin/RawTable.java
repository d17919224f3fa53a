/*
 * Loads a precomputed answer table from a classpath resource during class initialization and
 * answers lookups keyed by four numbers. The bytes are kept only when their SHA-256 digest matches
 * the stored one. Otherwise, or when the resource is absent, TABLE stays null and lookup returns
 * null, leaving callers to search instead. rankOf turns the sorted numbers into an index, and
 * lookup reads the little-endian int stored at four times that index.
 */
package cytarex.games2023.game24.plugin;

import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.Arrays;
import kotlin.io.ByteStreamsKt;
import kotlin.io.encoding.Base64;
import kotlin.jvm.internal.Intrinsics;

public final class RawTable {

	public static final RawTable INSTANCE = new RawTable();

	private RawTable() {
	}

	private static final String EXPECTED_DIGEST_BASE64 = "Xz/ZhXDY/L65D4aRupjIcxC0erBXc5puOfOs2HeeDLI=";
	private static final byte[] EXPECTED_DIGEST = Base64.Default.decode(EXPECTED_DIGEST_BASE64, 0, EXPECTED_DIGEST_BASE64.length());
	private static final byte[] TABLE;
	private static final int[] CHOOSE_4;
	private static final int[] CHOOSE_3;

	static {
		try {
			InputStream resourceAsStream = INSTANCE.getClass().getResourceAsStream("/cytarex/games2023/game24/rawtable.dat");
			byte[] table;
			if (resourceAsStream != null) {
				try (DigestInputStream digestStream = new DigestInputStream(resourceAsStream,
						MessageDigest.getInstance("SHA-256"))) {
					byte[] bytes = ByteStreamsKt.readBytes(digestStream);
					// the table is only used when its SHA-256 digest matches
					table = Arrays.equals(EXPECTED_DIGEST, digestStream.getMessageDigest().digest())
							? bytes
							: null;
				}
			} else {
				table = null;
			}
			TABLE = table;
			// CHOOSE_4[n] equals n choose 4 and CHOOSE_3[n] equals n choose 3, with zeros below 4
			// and 3.
			CHOOSE_4 = new int[]{0, 0, 0, 0, 1, 5, 15, 35, 70, 126, 210, 330, 495, 715, 1001, 1365, 1820};
			CHOOSE_3 = new int[]{0, 0, 0, 1, 4, 10, 20, 35, 56, 84, 120, 165, 220, 286, 364, 455};
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	private int rankOf(int[] ints) {
		final var s = GameData.sortedNumbers(ints);

		// s[0] and s[1] must be at least 1, or the CHOOSE lookups index past the arrays. For
		// 1,1,1,1 the terms give 1820 - 1820 + 0 + 0 + 0 = 0, so that entry starts at byte 0.
		return 1820 - CHOOSE_4[16+1 - s[0]] +
			   (CHOOSE_3[16 - s[0]] - CHOOSE_3[16 - s[1]]) +
			   (((29 - s[1] - s[2]) * (s[2] - s[1])) >>> 1) +
			   (s[3] - s[2]);
	}

	private int readIntLE(byte[] arr, int idx) {
		// The byte at idx is the lowest, so bytes 01 00 00 00 read as 1.
		return ((arr[idx + 3] & 0xff) << 24) | ((arr[idx + 2] & 0xff) << 16) | ((arr[idx + 1] & 0xff) << 8) | (arr[idx] & 0xff);
	}

	public static final UnsignedInt lookup(int[] ints) {
		Intrinsics.checkNotNullParameter(ints, "ints");
		if (TABLE == null) {
			return null;
		}
		return UnsignedInt.box(INSTANCE.readIntLE(TABLE, INSTANCE.rankOf(ints) << 2));
	}

	// lets checked exceptions leave the static initializer unchanged
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
