package app.core;

/**
 * Decoder of the blocks of a hidden string. The hidden strings are not part of this tree, so it
 * transforms nothing.
 */
public final class BlockDecoder {

	private BlockDecoder() {
	}

	public static void decodeBlock(char[] block, int[] key) {
	}

}
