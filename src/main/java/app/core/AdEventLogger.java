package app.core;

import android.content.Context;

/**
 * Ad events for the ad server's statistics; the server can't be had, so they go nowhere.
 */
final class AdEventLogger {
	private static AdEventLogger instance;

	static synchronized AdEventLogger getInstance(Context context) {
		if (instance == null) {
			instance = new AdEventLogger();
		}
		return instance;
	}

	final void trackAdReady(Context context, String adType) {
	}
}
