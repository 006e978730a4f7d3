package app.core;

/**
 * The progress events of a VAST ad, reported once each while the ad plays.
 */
public final class VastTracker {

	public enum EventType {
		firstQuartile, midpoint, thirdQuartile
	}

	/** Told when the ad starts and at each quartile. */
	public interface Listener {
		void onAdStart();

		void onFirstQuartile();

		void onMidpoint();

		void onThirdQuartile();
	}

}
