package app.core;

/**
 * Hidden-string block decoder (missing): the block is left as it is.
 */
public final class BlockTransformer {
	public static void transform(char[] block, int[] key) {
	}
}
