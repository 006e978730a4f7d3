package app.core;

/**
 * Device and app details for the app's requests.
 */
public final class EventLogger {

	/** The app's package, the key of the database's encrypted columns. */
	public static String getPackageName() {
		return PlayerApplication.instance.getPackageName();
	}

}
