package com.google.ads.interactivemedia.v3.api;

/**
 * Stand-in for the IMA SDK's factory of containers and requests.
 */
public class ImaSdkFactory {

	public AdDisplayContainer createAdDisplayContainer() {
		return new AdDisplayContainer();
	}

	public AdsRequest createAdsRequest() {
		return new AdsRequest();
	}

}
