package app.core;

/**
 * Stand-in for the holder of an HTTP body's bytes left to read (OkHttp's fixed-length source).
 */
final class ReadLimit {
	int remaining;
}
