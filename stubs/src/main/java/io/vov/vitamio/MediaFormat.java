package io.vov.vitamio;

/**
 * Stand-in for Vitamio's track format: the format that android's player reports for a track.
 */
public class MediaFormat {

	private final android.media.MediaFormat format;

	MediaFormat(android.media.MediaFormat format) {
		this.format = format;
	}

	/** The value of a key such as "language", or null. */
	public String getString(String key) {
		return format != null && format.containsKey(key) ? format.getString(key) : null;
	}

}
