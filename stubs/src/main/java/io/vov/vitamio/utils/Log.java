package io.vov.vitamio.utils;

/**
 * Stand-in for Vitamio's log helper (the Vitamio SDK is not served): formats the message with its
 * arguments and hands it to android.util.Log.
 */
public final class Log {

	private static final String TAG = "Vitamio";

	private Log() {
	}

	public static void e(String message, Object... args) {
		android.util.Log.e(TAG, args.length == 0 ? message : String.format(message, args));
	}

}
