package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file. key() is the hidden key transform and decrypt() reverses
 * LocationProvider.encode(): their encoded forms are not part of this tree, so keys and values
 * are stored as given.
 */
public final class PrefsStore {

	public final SharedPreferences preferences;

	public PrefsStore(Context context, String name) {
		this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static String key(String name) {
		return name;
	}

	public static String decrypt(String value) {
		return value;
	}

}
