package app.core;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Observable;

/**
 * The update check: asks the update server whether a version newer than the app's is out and
 * tells its observers how it went: "autoupdate_checking", then "autoupdate_have_update",
 * "autoupdate_no_update" or "autoupdate_error". NetworkChangeReceiver checks when a network comes
 * up (not a mobile one unless allowMobile) and starts NetworkPoller, which checks every
 * pollInterval.
 * The server's URL is the setting updateServer in the prefs file "config".
 */
public final class NetworkMonitor extends Observable {

	static Handler handler = new Handler(Looper.getMainLooper());
	static boolean allowMobile = false;
	/** The wait after a network comes up before the polls start. */
	static long connectedDelay = 60 * 1000L;
	static long pollInterval = 24 * 60 * 60 * 1000L;

	final Context context;
	final Runnable pollRunnable = new NetworkPoller(this);

	public NetworkMonitor(Context context) {
		this.context = context;
		context.registerReceiver(new NetworkChangeReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/** The About page's check: true checks now; false stops the polls. */
	public void setActive(boolean active) {
		if (active) {
			update(true);
		} else {
			handler.removeCallbacks(pollRunnable);
		}
	}

	/** Asks the server with the app's version, whether the About page's button (true) or the network (false) asks. */
	void update(boolean asked) {
		String server = new PrefsStore(context, "config").preferences.getString(PrefsStore.key("updateServer"), "");
		String version;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "";
		}
		post("autoupdate_checking");
		new UpdateCheckTask(this).execute(Uri.parse(server).buildUpon().appendQueryParameter("package", context.getPackageName())
				.appendQueryParameter("version", version).build().toString());
	}

	void post(String status) {
		setChanged();
		notifyObservers(status);
	}

}
