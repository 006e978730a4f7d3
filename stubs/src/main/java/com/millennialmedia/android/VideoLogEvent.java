package com.millennialmedia.android;

import android.os.Parcel;

/**
 * Stand-in for the Millennial Media SDK's video log event (URLs called at a point of the video).
 */
public class VideoLogEvent {

	public VideoLogEvent(Parcel parcel) {
	}
}
