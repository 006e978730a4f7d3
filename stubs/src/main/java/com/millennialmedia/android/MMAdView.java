package com.millennialmedia.android;

import android.content.Context;
import android.location.Location;
import android.widget.FrameLayout;

/**
 * Stand-in for Millennial Media's ad view (the SDK is not served): it keeps the user's location
 * and counts the ads asked for.
 */
public class MMAdView extends FrameLayout {

	public Location location;
	public int adsRequested;

	public MMAdView(Context context) {
		super(context);
	}

	public void updateUserLocation(Location location) {
		this.location = location;
	}

	public void callForAd() {
		adsRequested++;
	}

}
