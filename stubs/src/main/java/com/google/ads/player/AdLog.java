package com.google.ads.player;

/**
 * The ad bridge's log levels (the IMA sample player's helper, not served): nothing is logged.
 */
public final class AdLog {

	public enum LogLevel {
		VERBOSE, ABRIDGED, LIFECYCLE;

		public static boolean isLoggable(LogLevel level) {
			return false;
		}
	}

}
