package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * The stream settings that the player applies, stored in the preferences file of the given name
 * ("" for the settings that apply to every stream).
 */
public final class PlayerSettings {

	public final Context context;
	public final String preferencesName;
	public SharedPreferences preferences;
	public boolean deinterlace;
	public boolean hwEncoder;
	public int bufferSize;
	/** -16, 0 or 16 for low, medium and high. */
	public int videoQuality;
	/** 0 follows the sensor, 1 landscape, 2 portrait. */
	public int orientation;
	/** Subtitle text colour, size (14..62), and font file ("" for the default typeface). */
	public int subtitleColor;
	public long textSize;
	public String fontPath;
	public String fontName;

	public PlayerSettings(Context context, String name) {
		this.context = context;
		this.preferencesName = "stream" + name;
		this.preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
		deinterlace = preferences.getBoolean(PreferenceKeys.KEY_BOOL_1, false);
		hwEncoder = preferences.getBoolean(PreferenceKeys.KEY_BOOL_2, false);
		bufferSize = preferences.getInt(PreferenceKeys.KEY_INT_1, 1024);
		videoQuality = preferences.getInt(PreferenceKeys.KEY_INT_2, 0);
		orientation = preferences.getInt("orientation", 0);
		subtitleColor = preferences.getInt("subtitleColor", Color.WHITE);
		textSize = preferences.getLong("textSize", 22);
		fontPath = preferences.getString("fontPath", "");
		fontName = preferences.getString("fontName", "");
	}

	public void saveGlobalPreferences() {
		preferences.edit().putBoolean(PreferenceKeys.KEY_BOOL_1, deinterlace).putBoolean(PreferenceKeys.KEY_BOOL_2, hwEncoder)
				.putInt(PreferenceKeys.KEY_INT_1, bufferSize).putInt(PreferenceKeys.KEY_INT_2, videoQuality)
				.putInt("orientation", orientation).putInt("subtitleColor", subtitleColor).putLong("textSize", textSize)
				.putString("fontPath", fontPath).putString("fontName", fontName).commit();
	}

	/** What the stream's source tells of it (not stored): its title, and how the player opens it. */
	public String title;
	public boolean adaptive;
	public boolean live;
	/** A buffer length in ms that replaces bufferSize, or -1. */
	public int initialBufferMs = -1;
	public int retries;
	public boolean playNow;

}
