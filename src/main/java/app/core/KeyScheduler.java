package app.core;

/**
 * Key schedule of a hidden string's decoder. The hidden strings are not part of this tree, so it
 * transforms nothing.
 */
public final class KeyScheduler {

	private KeyScheduler() {
	}

	public static void advance(char[] state, char[] key, int index) {
	}

}
