package app.core;

/**
 * The name of the video ad being downloaded now ("" while none is).
 */
final class AdRegistry {
	static String currentAdName = "";
}
