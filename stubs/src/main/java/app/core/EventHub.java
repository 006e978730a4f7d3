package app.core;

/**
 * Stand-in for the event library's hub, as far as ListenerPair names its callback type.
 */
final class EventHub {
	interface Callback {
	}
}
