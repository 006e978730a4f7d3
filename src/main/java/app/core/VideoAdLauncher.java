package app.core;

import com.millennialmedia.android.VideoAd;

final class VideoAdLauncher implements Runnable {
	final AdCacheLoader owner;
	final VideoAd ad;

	VideoAdLauncher(AdCacheLoader owner, VideoAd ad) {
		this.owner = owner;
		this.ad = ad;
	}

	@Override
	public final void run() {
		// Each run creates a new DownloadTask bound to the owner and executes it with the ad.
		owner.new DownloadTask().execute(ad);
	}
}
