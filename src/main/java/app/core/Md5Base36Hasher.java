package app.core;

import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * An implementation of {@link Hasher} that uses the MD5 algorithm and base36 numeral system.
 * <p/>
 * The returned hash consists of digits 0-9 and alphabet characters a-z.
 */
public final class Md5Base36Hasher implements Hasher {

	private static final String HASH_ALGORITHM = "MD5";

	private static final int RADIX = 36;

	/**
	 * Creates the base36 string encoded MD5 hash of the given data
	 */
	@Override
	public final String hash(final String data) {
		byte[] bytes = md5(data.getBytes());
		// The digest is read as a signed number, so abs() keeps a '-' out of the result; leading
		// zero digits are dropped, so the hash length varies.
		return new BigInteger(bytes).abs().toString(RADIX);
	}

	/**
	 * Returns the MD5 hash of the given data.
	 *
	 * @param data The data to hash
	 * @return The hash
	 */
	private static byte[] md5(final byte[] data) {
		// Stays null if MD5 is unavailable; that failure is only logged.
		byte[] h = null;

		try {
			MessageDigest digest = MessageDigest.getInstance(HASH_ALGORITHM);
			digest.update(data);
			h = digest.digest();
		} catch (NoSuchAlgorithmException ex) {
			Logger.log(Log.ERROR, ex, null);
		}

		return (h);
	}
}
