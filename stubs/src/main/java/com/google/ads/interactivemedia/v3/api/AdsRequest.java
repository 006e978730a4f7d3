package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

/**
 * Stand-in for the IMA SDK's ad request: the ad tag URL, the container and the content's progress.
 */
public class AdsRequest {

	public void setAdTagUrl(String url) {
	}

	public void setAdDisplayContainer(AdDisplayContainer container) {
	}

	public void setContentProgressProvider(ContentProgressProvider provider) {
	}

}
