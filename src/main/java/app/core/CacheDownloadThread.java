/*
 * Fetches an MMAdView's next ad off the main thread. It builds a getAd URL from the view, the
 * cached ad ids and the device info, then branches on the reply's content type: JSON becomes a
 * VideoAd for AdCacheLoader.handleVideoAd, and any other body is posted to the main handler for
 * loadHtmlAd.
 */
package app.core;

import android.content.Context;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.VideoAd;

import java.io.IOException;

import org.apache.http.HttpEntity;

/**
 * Asks the ad server for the view's next ad: a video ad (JSON) goes to the cache, an HTML ad into
 * the view.
 */
final class CacheDownloadThread extends Thread {
	final AdCacheLoader owner;
	final boolean storeOnly;

	CacheDownloadThread(AdCacheLoader owner, boolean storeOnly) {
		this.owner = owner;
		this.storeOnly = storeOnly;
	}

	@Override
	public final void run() {
		// The owner holds the view weakly; if it is gone, run returns and only the finally block
		// acts.
		MMAdView view = owner.viewRef.get();
		try {
			if (view == null) {
				return;
			}
			Context context = view.getContext();
			String ids = AdCacheLoader.getCachedAdIds(context);
			String url = AdHttpClient.serverUrl() + "getAd?apid=" + view.ॱ + AdCacheLoader.getAdTypeParam(view.ˉ)
					+ "&" + AdCacheLoader.buildDeviceInfoQuery(context) + (ids == null ? "" : "&vid=" + ids);
			HttpEntity entity = new AdHttpClient().execute(url).getEntity();
			// A reply without a content type counts as "", so it takes the HTML path.
			String type = entity.getContentType() == null ? "" : entity.getContentType().getValue();
			String body = AdHttpClient.readStream(entity.getContent());
			if (type.startsWith("application/json")) {
				AdCacheLoader.handleVideoAd(owner, new VideoAd(body), storeOnly);
			} else {
				// Posted because Android views may be touched only on the main thread.
				owner.mainHandler.post(() -> owner.loadHtmlAd(body, url, view));
			}
		} catch (IOException e) {
			// view is non-null here, since the null case returns before any request is made.
			if (view.ˋˊ != null) {
				view.ˋˊ.MMAdFailed(view);
			}
		} finally {
			// Cleared on every path, including failures, so the owner can start another request.
			owner.requestRunning = false;
		}
	}
}
