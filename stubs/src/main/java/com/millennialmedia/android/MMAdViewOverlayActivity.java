package com.millennialmedia.android;

import android.app.Activity;

/**
 * Stand-in for Millennial Media's overlay activity, as app.core.ShakeDetector reports to it: the
 * device's acceleration and shakes (taken without effect).
 */
public class MMAdViewOverlayActivity extends Activity {

	public void didAccelerate(float x, float y, float z) {
	}

	public void didShake(float force) {
	}
}
