package com.millennialmedia.android;

import android.app.Activity;

/**
 * Stand-in for the Millennial Media SDK's overlay browser: shows the ad's landing page (the
 * Intent's data) over the app; told of device shakes and tilts.
 */
public class MMAdViewOverlayActivity extends Activity {

	public void didAccelerate(float x, float y, float z) {
	}

	public void didShake(float force) {
	}
}
