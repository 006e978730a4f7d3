package app.core;

/**
 * The events of a VAST ad; the quartiles are reported once each while the ad plays.
 */
public final class VastTracker {

	public enum EventType {
		creativeView, start, skip, midpoint, firstQuartile, thirdQuartile, complete, mute, unmute, pause, rewind, resume, fullscreen,
		expand, collapse, acceptInvitation, close, ClickThrough, ClickTracking, unknown
	}

	/** Told when the ad starts and at each quartile. */
	public interface Listener {
		void onAdStart();

		void onFirstQuartile();

		void onMidpoint();

		void onThirdQuartile();
	}

}
