package app.core;

/**
 * Holder of a routine that steps the rolling key of a hidden-string decoder. Its key schedule is
 * not part of this tree, so it leaves the key as it is.
 */
public final class CharArrayOps {

	public static void mix(char[] key, char[] state, int index) {
	}

}
