package app.core;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;

/**
 * The banner ads of a screen: their views in the ad slot, refreshed on a timer (refreshDelay plus
 * 0-30 s) by AdRefreshHandler; views of the network type go when Wi-Fi comes up and nothing plays
 * (ConnectivityReceiver).
 */
public final class AdManager {

	/** Told when the text overlay shows or hides. */
	interface OverlayListener {
		void onVisibilityChanged(boolean visible);
	}

	/** The text overlay of the rotating text items. */
	final class TextOverlay {
		final AdManager manager = AdManager.this;
	}

	/** Reads an ad's HTML for the link that the hidden web view follows. */
	final class HtmlParser {
		final AdManager manager = AdManager.this;
	}

	static String millennialAdType = "millennialAdType";
	static String millennialLocationAdType = "millennialLocationAdType";
	static String listAdType = "listAdType";
	static long refreshDelay = 60000L;

	final Activity activity;
	final ViewGroup adLayout;
	final ArrayList<AdEntry> adEntries = new ArrayList<>();
	final ItemAnimationController adStore;
	final SettingsStore settings;
	final LocationProvider locationProvider;
	final BlockChecker blockChecker = new BlockChecker();
	boolean cooldownActive;
	boolean allowRestricted;
	boolean hasPlayback;
	OverlayListener overlayListener;
	String emptyString = "";
	boolean htmlLoaded;
	WebView webViewHolder;
	final Handler handler = new Handler();
	final AdRefreshHandler refreshHandler = new AdRefreshHandler(this);
	final Runnable refreshTask = new HandlerPoster(this);
	private final ConnectivityReceiver receiver = new ConnectivityReceiver(this);

	public AdManager(Activity activity, ViewGroup adLayout) {
		this.activity = activity;
		this.adLayout = adLayout;
		this.adStore = new ItemAnimationController(activity);
		this.settings = new SettingsStore(activity);
		this.locationProvider = new LocationProvider(activity);
	}

	/** A hidden text; its encoded form is not part of this tree, so the bytes are taken as they are. */
	static String decodeString(byte[] data) {
		return new String(data);
	}

	/** Puts an ad view of the given type in the ad slot. */
	public void add(String adType, View adView) {
		AdEntry entry = new AdEntry();
		entry.adType = adType;
		entry.adView = adView;
		adEntries.add(entry);
		adLayout.addView(adView);
	}

	/** The refreshes start (the first at once) and the connectivity changes are heard. */
	public void start() {
		activity.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		handler.post(refreshTask);
	}

	public void stop() {
		handler.removeCallbacks(refreshTask);
		refreshHandler.removeCallbacksAndMessages(null);
		activity.unregisterReceiver(receiver);
	}

}
