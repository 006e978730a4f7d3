package com.google.ads.player;

import android.webkit.WebSettings;

/**
 * The web view settings of the ad bridge (the IMA sample player's helper, not served).
 */
public final class WebViewSettings {

	public static void configure(WebSettings settings) {
		settings.setDomStorageEnabled(true);
		settings.setMediaPlaybackRequiresUserGesture(false);
	}

}
