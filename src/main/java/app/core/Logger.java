package app.core;

import android.util.Log;

/**
 * Writes a message and the error behind it to the device log.
 */
final class Logger {

	static void log(int priority, Throwable error, String message) {
		Log.println(priority, "Logger", (message == null ? "" : message + "\n") + Log.getStackTraceString(error));
	}

}
