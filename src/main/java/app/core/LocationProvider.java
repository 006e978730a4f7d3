package app.core;

import android.content.Context;

/**
 * encode() is the hidden password transform that PrefsStore.decrypt() reverses: its encoded form
 * is not part of this tree, so values are stored as given. encodeName() gives a path's cache file
 * name.
 */
public final class LocationProvider {

	final Context context;

	public LocationProvider(Context context) {
		this.context = context;
	}

	public static String encode(String value) {
		return value;
	}

	/** A stable key for a path that is safe in a file name: its MD5 in base 36. */
	public static String encodeName(String path) {
		return new Md5Base36Hasher().hash(path);
	}

}
