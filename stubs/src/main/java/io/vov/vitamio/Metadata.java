package io.vov.vitamio;

import java.util.HashMap;

/**
 * Stand-in for Vitamio's stream metadata: values by android.media.Metadata's keys, filled by
 * MediaPlayer. A key that the player did not report gives null, -1 or false.
 */
public class Metadata {

	static final int DURATION = 10;
	static final int VIDEO_HEIGHT = 25;
	static final int VIDEO_WIDTH = 26;
	static final int NUM_TRACKS = 27;
	static final int PAUSE_AVAILABLE = 29;
	static final int SEEK_AVAILABLE = 32;

	final HashMap<Integer, Object> values = new HashMap<>();

	public String getString(int key) {
		return values.containsKey(key) ? String.valueOf(values.get(key)) : null;
	}

	public int getInt(int key) {
		return values.get(key) instanceof Number ? ((Number) values.get(key)).intValue() : -1;
	}

	public long getLong(int key) {
		return values.get(key) instanceof Number ? ((Number) values.get(key)).longValue() : -1;
	}

	public double getDouble(int key) {
		return values.get(key) instanceof Number ? ((Number) values.get(key)).doubleValue() : -1;
	}

	public boolean getBoolean(int key) {
		return Boolean.TRUE.equals(values.get(key));
	}

}
