package app.core;

/**
 * Holder of a routine that unscrambles hidden strings. Its data is not part of this tree, so it
 * hands its input back unchanged.
 */
final class CharScrambler {

	static char[] unscramble(long seed, char[] scrambled) {
		return scrambled;
	}

}
