package app.core;

/**
 * Keys of the stream settings that PlayerSettings stores.
 */
public final class PreferenceKeys {

	public static final String KEY_BOOL_1 = "deinterlace";
	public static final String KEY_BOOL_2 = "hwEncoder";
	public static final String KEY_INT_1 = "bufferSize";
	public static final String KEY_INT_2 = "videoQuality";
	public static final String KEY_BOOL_3 = "adaptive";

	private PreferenceKeys() {
	}

}
