package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file. key() is the hidden key transform: its encoded form is not
 * part of this tree, so keys are stored as given.
 */
public final class PrefsStore {

	public final SharedPreferences preferences;

	public PrefsStore(Context context, String name) {
		this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static String key(String name) {
		return name;
	}

}
