package app.core;

/**
 * Stand-in for OkHttp's Cache, as far as ForwardingCloseable names it (the owner of a cached body).
 */
final class HttpCache {
	interface Owner {
	}
}
