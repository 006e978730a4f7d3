package app.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Helper methods to convert String data to MD5 and SHA1 hex strings. The
 * implementation reuses static MessageDigest objects.
 * 
 */

public final class HashUtils {

	/**
	 * Stays null if the algorithm is unavailable; the synchronized blocks below then throw
	 * NullPointerException.
	 */
	private static MessageDigest sha1Digest = null;
	private static MessageDigest md5Digest = null;

	static {

		if (sha1Digest == null) // only first time
		{

			try {
				sha1Digest = MessageDigest.getInstance("SHA-1");
			} catch (NoSuchAlgorithmException err) {
				// digest stays null
			}
			try {
				md5Digest = MessageDigest.getInstance("MD5");
			} catch (NoSuchAlgorithmException err) {
				// digest stays null
			}

		}
	}

	// Converts every byte to two lowercase hex digits, keeping leading zeros
	private static String toHex(byte[] buffer) {

		final char[] hexChars = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
				'9', 'a', 'b', 'c', 'd', 'e', 'f' };

		// Two characters per byte: SHA-1 yields 40, MD5 yields 32.
		StringBuffer contentBuffer = new StringBuffer(buffer.length * 2);

		char c;
		int hash;

		for (int i = 0; i < buffer.length; i++) {

			// Masking before shifting keeps negative bytes positive; byte -1 gives "ff" and 0x0A
			// gives "0a".
			hash = (buffer[i] & 0xF0) >>> 4;
			c = hexChars[hash];
			contentBuffer.append(c);

			hash = buffer[i] & 0x0F;
			c = hexChars[hash];

			contentBuffer.append(c);

		}

		return contentBuffer.toString();
	}

	/**
	 * Converts any string input to SHA1-Hex output
	 * 
	 * @return hex SHA1 string
	 */
	public static String sha1Hex(String input) {

		byte[] digest = null;

		// One shared digest serves all callers, so update, digest and reset must run under the
		// same lock.
		synchronized (sha1Digest) {
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// across devices.
			sha1Digest.update(input.getBytes());
			digest = sha1Digest.digest();
			sha1Digest.reset();
		}

		return toHex(digest);
	}

	/**
	 * Converts any string input to MD5-Hex output
	 * 
	 * @return hex MD5 string
	 */
	public static String md5Hex(String input) {

		byte[] digest = null;

		synchronized (md5Digest) {
			md5Digest.update(input.getBytes());
			digest = md5Digest.digest();
			md5Digest.reset();
		}

		return toHex(digest);
	}

}
