package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

/**
 * Stand-in for the IMA SDK's ad request: the ad tag URL, the container and the content's progress.
 */
public class AdsRequest {

	public String adTagUrl;
	public AdDisplayContainer adDisplayContainer;
	public ContentProgressProvider contentProgressProvider;

	public void setAdTagUrl(String url) {
		adTagUrl = url;
	}

	public void setAdDisplayContainer(AdDisplayContainer container) {
		adDisplayContainer = container;
	}

	public void setContentProgressProvider(ContentProgressProvider provider) {
		contentProgressProvider = provider;
	}

}
