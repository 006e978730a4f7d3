package com.adiquity.android;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for AdIquity's ad view (the SDK is not served): getNewAd() counts the ads asked for.
 */
public class AdIquityAdView extends FrameLayout {

	public int adsRequested;

	public AdIquityAdView(Context context) {
		super(context);
	}

	public void getNewAd() {
		adsRequested++;
	}

}
