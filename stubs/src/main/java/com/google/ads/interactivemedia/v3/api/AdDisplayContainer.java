package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

/**
 * Stand-in for the IMA SDK's ad display container (the SDK is not served): it keeps the view the
 * ad would show in.
 */
public class AdDisplayContainer {

	ViewGroup adContainer;

	public void setAdContainer(ViewGroup container) {
		adContainer = container;
	}

}
