package app.core;

/**
 * Hidden-string helper: the mixing step that the decoders call on their key arrays. The hidden
 * data is not part of this tree, so the step transforms nothing.
 */
public final class CharArrayOps {

	private CharArrayOps() {
	}

	public static void mix(char[] state, char[] key, int index) {
	}

}
