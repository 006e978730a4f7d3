package app.core;

/**
 * Holder of a routine that decodes hidden strings four chars at a time. Its keys are not part of
 * this tree, so it leaves the block unchanged.
 */
public final class BlockTransformer {

	public static void transform(char[] block, int[] keys) {
	}

}
