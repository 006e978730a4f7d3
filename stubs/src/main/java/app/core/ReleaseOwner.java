package app.core;

/**
 * Stand-in for the owner of a releasable resource that ReleaseTask releases.
 */
final class ReleaseOwner {
	Releasable resource;

	interface Releasable {
		void release();
	}
}
