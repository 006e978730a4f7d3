package app.core;

/**
 * A tracking URL of a VAST creative and the event it is for.
 */
public final class TrackingEvent {

	public final VastTracker.EventType type;
	public final String url;

	public TrackingEvent(VastTracker.EventType type, String url) {
		this.type = type;
		this.url = url;
	}

}
