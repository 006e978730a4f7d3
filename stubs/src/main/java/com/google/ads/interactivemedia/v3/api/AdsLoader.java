package com.google.ads.interactivemedia.v3.api;

/**
 * Stand-in for the IMA SDK's ads loader: there is no ad service here, so a request goes nowhere.
 */
public class AdsLoader {

	public void requestAds(AdsRequest request) {
	}

}
