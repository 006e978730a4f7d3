package com.millennialmedia.android;

import android.content.Context;
import android.location.Location;
import android.widget.FrameLayout;

import app.core.AdCacheLoader;

/**
 * Stand-in for the Millennial Media SDK's ad view: a frame that the ad controller
 * (app.core.AdCacheLoader) fills with its web view. The controller is shared by the views of one
 * ad key (ॱ) and needs the view to have an id (setId). The view takes its controller when it is
 * attached to a window, gives it back when detached, starts its refresh timer when the window
 * shows and asks it for the ad in callForAd.
 */
public class MMAdView extends FrameLayout {

	/** The view's controller, an app.core.AdCacheLoader while attached. */
	public Object controller;
	/** The ad key: views with the same key share one controller. */
	public long ॱ;
	/** Refresh interval in seconds. */
	public int ˏ;
	/** Ad type. */
	public String ˉ;
	public MMAdListener ˋˊ;
	/** Viewport meta wanted, accelerometer and vibration allowed. */
	public boolean ˋˋ;
	public boolean ʿ;
	public boolean ˊˊ;
	public Context ˋ;

	public MMAdView(Context context, String apid, String adType, int refreshInterval) {
		super(context);
		ˋ = context;
		ॱ = apid.hashCode();
		ˉ = adType;
		ˏ = refreshInterval;
	}

	public void updateUserLocation(Location location) {
	}

	public void callForAd() {
		if (controller != null) {
			((AdCacheLoader) controller).loadPendingAd(false);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		AdCacheLoader.attach(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		AdCacheLoader.detach(this, false);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == VISIBLE && controller != null) {
			((AdCacheLoader) controller).resume(false);
		}
	}

	/** Receives the ad's events. */
	public interface MMAdListener {
		void MMAdReturned(MMAdView adview);

		void MMAdFailed(MMAdView adview);

		void MMAdRequestIsCaching(MMAdView adview);

		void MMAdCachingCompleted(MMAdView adview, boolean success);

		void MMAdOverlayLaunched(MMAdView adview);

		void MMAdUrlComplete(String url);
	}
}
