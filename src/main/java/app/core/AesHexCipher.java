package app.core;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import core.XorDecoder;

public final class AesHexCipher {
	public static String algorithm;
	private static char[] decodeAlphabet;
	private static char decodeRadix;
	private static int[] decodeSeeds;
	private static final String HEX = "0123456789ABCDEF";

	static {
		AesHexCipher.algorithm = "AES";
		AesHexCipher.decodeAlphabet = new char[0];
		AesHexCipher.decodeRadix = '\u0004';
		AesHexCipher.decodeSeeds = new int[0];
	}

	public AesHexCipher() {
		super();
	}

	public static String encryptHex(final String key, final String plainText) {
		try {
			try {
				if(plainText != null && !plainText.trim().equals("")) {
					byte[] keyBytes = key.getBytes();
					byte[] encrypted = AesHexCipher.encryptBytes(new SecretKeySpec(keyBytes, AesHexCipher.algorithm).getEncoded(), plainText.getBytes());
					if(encrypted == null) {
						return "";
					}

					StringBuffer hex = new StringBuffer(encrypted.length * 2);
					for(int i = 0; i < encrypted.length; ++i) {
						byte value = encrypted[i];
						hex.append(HEX.charAt(value >> 4 & 15)).append(HEX.charAt(value & 15));
					}

					return hex.toString();
				}

				return plainText;
			}
			catch(Exception e) {
				throw new StopException(e);
			}
		}
		catch(Throwable thrown) {
			throw AesHexCipher.rethrow(thrown);
		}
	}

	public static String decryptHex(final String key, final String hexText) throws StopException {
		try {
			if(hexText != null && !hexText.trim().equals("")) {
				byte[] keyBytes = key.getBytes();
				byte[] encodedKey = new SecretKeySpec(keyBytes, AesHexCipher.algorithm).getEncoded();
				int length = hexText.length() / 2;
				byte[] encrypted = new byte[length];
				for(int i = 0; i < length; ++i) {
					encrypted[i] = Integer.valueOf(hexText.substring(i * 2, i * 2 + 2), 16).byteValue();
				}

				return new String(AesHexCipher.decryptBytes(encodedKey, encrypted));
			}

			return hexText;
		}
		catch(Exception e) {
			throw new StopException(e);
		}
	}

	private static byte[] encryptBytes(final byte[] key, final byte[] data) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(key, AesHexCipher.algorithm);
			String name = AesHexCipher.algorithm;
			Cipher cipher;
			// The cipher is obtained reflectively through obfuscated names
			try {
				Object[] args = new Object[]{name};
				cipher = (Cipher)Class.forName(AesHexCipher.decodeCharString(new char[0]).intern()).getMethod(AesHexCipher.decodeIntString(new int[0]).intern(), new Class[]{String.class}).invoke(null, args);
			}
			catch(Throwable e) {
				throw e.getCause();
			}

			cipher.init(Cipher.ENCRYPT_MODE, keySpec);
			return cipher.doFinal(data);
		}
		catch(Throwable thrown) {
			throw AesHexCipher.rethrow(thrown);
		}
	}

	private static byte[] decryptBytes(final byte[] key, final byte[] data) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(key, AesHexCipher.algorithm);
			String name = AesHexCipher.algorithm;
			Cipher cipher;
			// The cipher is obtained reflectively through obfuscated names
			try {
				Object[] args = new Object[]{name};
				cipher = (Cipher)Class.forName(AesHexCipher.decodeCharString(new char[0]).intern()).getMethod(AesHexCipher.decodeIntString(new int[0]).intern(), new Class[]{String.class}).invoke(null, args);
			}
			catch(Throwable e) {
				throw e.getCause();
			}

			try {
				cipher.init(Cipher.DECRYPT_MODE, keySpec);
				return cipher.doFinal(data);
			}
			catch(Exception e) {
				throw e;
			}
		}
		catch(Throwable thrown) {
			throw AesHexCipher.rethrow(thrown);
		}
	}

	// Decodes an obfuscated string stored as packed ints, four chars per block
	private static String decodeIntString(final int[] encoded) {
		char[] block = new char[4];
		char[] decoded = new char[12];
		int[] seeds = AesHexCipher.decodeSeeds.clone();
		for(int i = 0; i < 6; i += 2) {
			block[0] = ((char)(encoded[i] >>> 16));
			block[1] = ((char)encoded[i]);
			block[2] = ((char)(encoded[i + 1] >>> 16));
			block[3] = ((char)encoded[i + 1]);
			XorDecoder.decode(block, seeds);
			decoded[i << 1] = block[0];
			decoded[(i << 1) + 1] = block[1];
			decoded[(i << 1) + 2] = block[2];
			decoded[(i << 1) + 3] = block[3];
		}

		return new String(Arrays.copyOfRange(decoded, 0, 11));
	}

	// Decodes an obfuscated string pair by pair using a square alphabet table
	private static String decodeCharString(final char[] encoded) {
		char[] alphabet = AesHexCipher.decodeAlphabet;
		char radix = AesHexCipher.decodeRadix;
		char[] decoded = new char[19];
		decoded[18] = ((char)(encoded[18] - 14));
		for(int i = 0; i < 18; i += 2) {
			char first = encoded[i];
			char second = encoded[i + 1];
			if(first == second) {
				decoded[i] = ((char)(first - 14));
				decoded[i + 1] = ((char)(second - 14));
			}
			else {
				int firstRow = first / radix;
				int firstColumn = first % radix;
				int secondRow = second / radix;
				int secondColumn = second % radix;
				if(firstColumn == secondColumn) {
					int shiftedFirstRow = (firstRow + radix - 1) % radix;
					int shiftedSecondRow = (secondRow + radix - 1) % radix;
					decoded[i] = alphabet[shiftedFirstRow * radix + firstColumn];
					decoded[i + 1] = alphabet[shiftedSecondRow * radix + secondColumn];
				}
				else if(firstRow == secondRow) {
					int shiftedFirstColumn = (firstColumn + radix - 1) % radix;
					int shiftedSecondColumn = (secondColumn + radix - 1) % radix;
					decoded[i] = alphabet[firstRow * radix + shiftedFirstColumn];
					decoded[i + 1] = alphabet[secondRow * radix + shiftedSecondColumn];
				}
				else {
					decoded[i] = alphabet[firstRow * radix + secondColumn];
					decoded[i + 1] = alphabet[secondRow * radix + firstColumn];
				}
			}
		}

		return new String(decoded);
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
