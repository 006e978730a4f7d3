package app.core;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.millennialmedia.android.MMAdView;

/**
 * Makes the ad view clickable again once its ad page has loaded (links go through the page's
 * script bridge).
 */
final class AdWebViewClient extends WebViewClient {
	final AdCacheLoader owner;

	AdWebViewClient(AdCacheLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		MMAdView adView = owner.viewRef.get();
		if (adView != null) {
			adView.setClickable(true);
		}
	}
}
