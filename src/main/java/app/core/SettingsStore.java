package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ads' settings. encode() and decode() are the hidden value transform: its encoded form is not
 * part of this tree, so values are stored as given.
 */
public final class SettingsStore {

	final SharedPreferences preferences;
	/** Whether ad refreshes are throttled. */
	final String throttleKey = "throttleKey";
	/** "1" when Millennial ads refresh. */
	final String refreshKey = "refreshKey";

	public SettingsStore(Context context) {
		this.preferences = context.getSharedPreferences(StringTable.get(StringTable.PREFS_NAME), Context.MODE_PRIVATE);
	}

	static String encode(String value) {
		return value;
	}

	static String decode(String value) {
		return value;
	}

}
