package com.millennialmedia.android;

import android.os.Parcel;

/**
 * Stand-in for the Millennial Media SDK's video button image: where it is fetched, where it links
 * and how it is placed and faded over the video.
 */
public class VideoImage {

	/** Image URL, link URL, overlay orientation, activities. */
	public String ˊ;
	public String ˏ;
	public String ॱ;
	public String[] ˋ;
	/** Position and anchor (two of each), padding top, left, bottom, right. */
	public int ͺ;
	public int ॱˊ;
	public int ˏॱ;
	public int ˋॱ;
	public int ˊॱ;
	public int ʻ;
	public int ʽ;
	public int ʼ;
	/** Appearance delay, inactivity timeout, fade duration, image length in bytes. */
	public long ॱˋ;
	public long ι;
	public long ॱˎ;
	public long ˎ;
	/** Start and end opacity. */
	public float ʻॱ;
	public float ᐝॱ;

	public VideoImage() {
	}

	public VideoImage(Parcel parcel) {
	}
}
