package app.core;

import android.content.Context;

/**
 * encode() is the hidden password transform that PrefsStore.decrypt() reverses: its encoded form
 * is not part of this tree, so values are stored as given.
 */
public final class LocationProvider {

	final Context context;

	public LocationProvider(Context context) {
		this.context = context;
	}

	public static String encode(String value) {
		return value;
	}

}
