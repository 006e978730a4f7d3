package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

/**
 * The stream settings that the player applies: those of every stream (saveGlobalPreferences), under
 * those that a stream of the given name stored for itself in its own preferences file.
 */
public final class PlayerSettings {

	public final Context context;
	public final String preferencesName;
	/** The stream's own file, opened when the stream first saves its settings. */
	public SharedPreferences preferences;
	public boolean deinterlace;
	public boolean hwEncoder;
	public int bufferSize = 1024;
	/** -16, 0 or 16 for low, medium and high. */
	public int videoQuality;
	/** 0 follows the sensor, 1 landscape, 2 portrait. */
	public int orientation;
	/** Subtitle text colour, size (14..62), and font file ("" for the default typeface). */
	public int subtitleColor = Color.WHITE;
	public long textSize = 22;
	public String fontPath = "";
	public String fontName = "";

	public PlayerSettings(Context context, String name) {
		this.context = context;
		// a file-name-safe key for the stream; "" names the settings of every stream
		this.preferencesName = name.isEmpty() ? "stream" : "stream" + LocationProvider.encodeName(name);
		load(context.getSharedPreferences("stream", Context.MODE_PRIVATE));
		load(context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE));
	}

	private void load(SharedPreferences from) {
		deinterlace = from.getBoolean(PreferenceKeys.KEY_DEINTERLACE, deinterlace);
		hwEncoder = from.getBoolean(PreferenceKeys.KEY_HW_ENCODER, hwEncoder);
		bufferSize = from.getInt(PreferenceKeys.KEY_BUFFER_SIZE, bufferSize);
		videoQuality = from.getInt(PreferenceKeys.KEY_VIDEO_QUALITY, videoQuality);
		adaptive = from.getBoolean(PreferenceKeys.KEY_ADAPTIVE, adaptive);
		orientation = from.getInt("orientation", orientation);
		subtitleColor = from.getInt("subtitleColor", subtitleColor);
		textSize = from.getLong("textSize", textSize);
		fontPath = from.getString("fontPath", fontPath);
		fontName = from.getString("fontName", fontName);
	}

	public void saveGlobalPreferences() {
		context.getSharedPreferences("stream", Context.MODE_PRIVATE).edit()
				.putBoolean(PreferenceKeys.KEY_DEINTERLACE, deinterlace).putBoolean(PreferenceKeys.KEY_HW_ENCODER, hwEncoder)
				.putInt(PreferenceKeys.KEY_BUFFER_SIZE, bufferSize).putInt(PreferenceKeys.KEY_VIDEO_QUALITY, videoQuality)
				.putBoolean(PreferenceKeys.KEY_ADAPTIVE, adaptive)
				.putInt("orientation", orientation).putInt("subtitleColor", subtitleColor).putLong("textSize", textSize)
				.putString("fontPath", fontPath).putString("fontName", fontName).commit();
	}

	/** Adaptive streaming, stored with the stream's options. */
	public boolean adaptive;

	/** What the stream's source tells of it (not stored): its title, and how the player opens it. */
	public String title;
	public boolean live;
	/** A buffer length in ms that replaces bufferSize, or -1. */
	public int initialBufferMs = -1;
	public int retries;
	public boolean playNow;

	/** The options dialog's balance (0..100 each) and chosen tracks (not stored). */
	public int audioLeft = 100;
	public int audioRight = 100;
	public int audioTrack = -1;
	public int subtitleTrack = -1;

	/** The quality of the options dialog's checked button (io.vov.vitamio.R ids); none keeps it. */
	public int getVideoQuality(int radioId) {
		if (radioId == io.vov.vitamio.R.id.VideoQualityLow) {
			return -16;
		}
		if (radioId == io.vov.vitamio.R.id.VideoQualityHigh) {
			return 16;
		}
		return radioId == io.vov.vitamio.R.id.VideoQualityMedium ? 0 : videoQuality;
	}

	/** Lets go of the stream's own file; the next save opens it again. */
	public void release() {
		preferences = null;
	}

}
