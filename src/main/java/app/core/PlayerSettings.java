package app.core;

import android.content.Context;
import android.content.SharedPreferences;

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

	public PlayerSettings(Context context, String name) {
		this.context = context;
		this.preferencesName = "stream" + name;
		this.preferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
		deinterlace = preferences.getBoolean("deinterlace", false);
		hwEncoder = preferences.getBoolean("hwEncoder", false);
		bufferSize = preferences.getInt("bufferSize", 1024);
		videoQuality = preferences.getInt("videoQuality", 0);
		orientation = preferences.getInt("orientation", 0);
	}

	public void saveGlobalPreferences() {
		preferences.edit().putBoolean("deinterlace", deinterlace).putBoolean("hwEncoder", hwEncoder)
				.putInt("bufferSize", bufferSize).putInt("videoQuality", videoQuality)
				.putInt("orientation", orientation).commit();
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
