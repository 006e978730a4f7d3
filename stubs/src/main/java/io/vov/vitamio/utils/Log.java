package io.vov.vitamio.utils;

/**
 * Stand-in for Vitamio's log helper (the Vitamio SDK is not served): formats the message with its
 * arguments and hands it to android.util.Log.
 */
public final class Log {

	private static final String TAG = "Vitamio";

	private Log() {
	}

	private static String format(String message, Object... args) {
		return args.length == 0 ? message : String.format(message, args);
	}

	public static void d(String message, Object... args) {
		android.util.Log.d(TAG, format(message, args));
	}

	public static void i(String message, Object... args) {
		android.util.Log.i(TAG, format(message, args));
	}

	public static void e(String message, Object... args) {
		android.util.Log.e(TAG, format(message, args));
	}

	public static void e(String message, Throwable error) {
		android.util.Log.e(TAG, message, error);
	}

}
