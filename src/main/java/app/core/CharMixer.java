package app.core;

/**
 * Hidden-string key mixer (missing): the keys are left as they are.
 */
final class CharMixer {
	static void mix(char[] keyA, char[] keyB, int index) {
	}
}
