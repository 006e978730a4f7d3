/*
 * Undoes sixteen rounds of a TEA-like cipher on a two-char block, with four key chars; char
 * arithmetic wraps every step to 16 bits.
 */
package app.core;

public final class BlockCipher {
	private static final char key = 0x9e37;
	private static final int rounds = 16;

	// TEA-style decryption of two 16-bit halves, done in place
	public static void decrypt(char[] v, char a, char b, char c, char d) {
		char n = rounds;
		// Starts at key times rounds so that subtracting key once per round walks the sum back
		// down in reverse order.
		char sum = (char) (key * n);
		char y = v[0];
		char z = v[1];

		for (int i = 0; i < rounds; i++) {
			z -= ((y << 4) + c) ^ (y + sum) ^ ((y >>> 5) + d);
			y -= ((z << 4) + a) ^ (z + sum) ^ ((z >>> 5) + b);
			sum -= key;
		}

		v[0] = y;
		v[1] = z;
	}
}
