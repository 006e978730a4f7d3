/*
 * String constants naming stream-setting entries; anything stored under an old value is not found
 * if a constant is changed.
 */
package app.core;

/**
 * Keys of the stream settings that PlayerSettings stores.
 */
public final class PreferenceKeys {

	public static final String KEY_DEINTERLACE = "deinterlace";
	public static final String KEY_HW_ENCODER = "hwEncoder";
	public static final String KEY_BUFFER_SIZE = "bufferSize";
	public static final String KEY_VIDEO_QUALITY = "videoQuality";
	public static final String KEY_ADAPTIVE = "adaptive";

	/**
	 * Private, so the class only serves its constants.
	 */
	private PreferenceKeys() {
	}

}
