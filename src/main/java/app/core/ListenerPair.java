/*
 * Registry listener that only stores an EventHub callback paired with a SimpleMarker.
 */
package app.core;

class ListenerPair implements ListenerRegistry.Listener {

	final EventHub.Callback primary;
	final SimpleMarker secondary;

	ListenerPair(EventHub.Callback primary, SimpleMarker secondary) {
		this.primary = primary;
		this.secondary = secondary;
	}
}
