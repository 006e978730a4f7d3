package com.adiquity.android;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for AdIquity's ad view (the SDK is not served): asking it for a new ad does nothing.
 */
public class AdIquityAdView extends FrameLayout {

	public AdIquityAdView(Context context) {
		super(context);
	}

	public void getNewAd() {
	}

}
