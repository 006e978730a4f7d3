package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import java.util.ArrayList;

/**
 * The other build of the banner rotation (Millennial and AdIquity views): AdPollHandler asks each
 * shown view for a new ad every refreshDelayMillis plus 0-9 s, unless throttled, disabled,
 * restricted by location, blocked or on a compromised device.
 */
public final class AdRotator {

	static String millennialAdType = "millennialAdType";
	static String adiquityAdType = "adiquityAdType";
	static long refreshDelayMillis = 60000L;

	final Context context;
	final ArrayList<AdEntry> shownAds = new ArrayList<>();
	final SettingsStore settings;
	final LocationProvider locationProvider;
	final BlockChecker blockChecker = new BlockChecker();
	boolean testMode;
	boolean ignoreThrottle;
	boolean adsDisabled;
	boolean locationRequired;
	boolean cooldownActive;
	// as in AdManager: handler schedules, refreshHandler refreshes
	final Handler handler = new Handler();
	final AdPollHandler refreshHandler = new AdPollHandler(this);
	final Runnable refreshTask = new PollRunnable(this);

	public AdRotator(Context context) {
		this.context = context;
		this.settings = new SettingsStore(context);
		this.locationProvider = new LocationProvider(context);
	}

	/** A debuggable build counts as compromised. */
	boolean isCompromised(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

}
