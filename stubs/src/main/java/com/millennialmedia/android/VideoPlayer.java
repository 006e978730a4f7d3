package com.millennialmedia.android;

import android.app.Activity;

/**
 * Stand-in for the Millennial Media SDK's full-screen video player (the Intent's data is the
 * video; extras cached and adName for a cached ad).
 */
public class VideoPlayer extends Activity {
}
