package core;

/**
 * Holder of a routine that decodes hidden strings block by block. Its keys are not part of this
 * tree, so it leaves the block unchanged.
 */
public final class XorDecoder {

	public static void decode(char[] block, int[] keys) {
	}

}
