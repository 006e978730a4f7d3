package io.vov.vitamio.utils;

/**
 * Stand-in for Vitamio's logger: formats the message and writes it to android's log.
 */
public class Log {

	private static final String TAG = "Vitamio";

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
