package app.core;

import android.content.Context;

/**
 * The ad server's switches for the video ad cache (busy, blocked ad types, how long a cached ad
 * stays valid). The server can't be had: nothing is busy or blocked and cached ads stay valid.
 */
final class AdCacheManager {
	private static AdCacheManager instance;
	boolean isBusy;

	static synchronized AdCacheManager getInstance(Context context) {
		if (instance == null) {
			instance = new AdCacheManager();
		}
		return instance;
	}

	final boolean isBlocked(String adType) {
		return false;
	}

	final boolean isCachedAdValid(Context context, String adType, String adName) {
		return true;
	}

	final boolean isAdValid(String adType, long time) {
		return true;
	}

	final void addListener(String adType) {
	}

	final void removeListener(String adType) {
	}
}
