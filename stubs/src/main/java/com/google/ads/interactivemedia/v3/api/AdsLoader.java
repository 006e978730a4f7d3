package com.google.ads.interactivemedia.v3.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IMA SDK's ads loader: there is no ad service here, so a request is only kept.
 */
public class AdsLoader {

	public final List<AdsRequest> requests = new ArrayList<>();

	public void requestAds(AdsRequest request) {
		requests.add(request);
	}

}
