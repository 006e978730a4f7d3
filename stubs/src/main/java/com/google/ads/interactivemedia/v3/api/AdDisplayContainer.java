package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

/**
 * Stand-in for the IMA SDK's ad display container (the SDK is not served); no ad shows in it.
 */
public class AdDisplayContainer {

	public void setAdContainer(ViewGroup container) {
	}

}
