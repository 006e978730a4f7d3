package app.core;

/**
 * Stand-in for the event library's registry, as far as ListenerPair names its listener type.
 */
final class ListenerRegistry {
	interface Listener {
	}
}
