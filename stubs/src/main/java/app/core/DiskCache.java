package app.core;

/**
 * Stand-in for OkHttp's DiskLruCache, as far as ForwardingCloseable uses it: a snapshot handle that
 * is closed with the body.
 */
final class DiskCache {
	interface ResourceHandle {
		void close();
	}
}
