package app.core;

/**
 * States of PlayerApplication.connectionState.
 */
public final class AppConstants {

	/** The installed plugins have been found and bound. */
	public static final int CONNECTED = 1;

	private AppConstants() {
	}

}
