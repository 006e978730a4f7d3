package app.core;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * The process-wide application object.
 */
public class PlayerApplication extends Application {

	public static PlayerApplication instance;
	/** The videos that the Videos page found last; null until it has looked. */
	public ArrayList<MediaEntry> videos;
	/** The installed channel plugins. */
	public ServiceBindingRegistry serviceClient = new ServiceBindingRegistry();
	/** The older favourites store, which nothing opens. */
	public FavoritesStore database;
	/** The update check, which the About page observes. */
	public NetworkMonitor networkMonitor;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		networkMonitor = new NetworkMonitor(this);
	}

	/** The analytics trackers that the app reports to. */
	public enum TrackerName {
		APP_TRACKER
	}

	public Tracker getTracker(TrackerName name) {
		return new Tracker();
	}

	/** A short notice over whatever screen shows. */
	public static void showToast(String text) {
		Toast.makeText(instance, text, Toast.LENGTH_SHORT).show();
	}

	/** AppConstants.CONNECTED once the installed plugins have been found. */
	public int connectionState;

	/**
	 * Finds the installed plugins, the packages with a service for an intent named after the
	 * package (the one that BindRetryThread binds), binds each and lets the Plugins page list them.
	 */
	public void findPlugins() {
		PackageManager packageManager = getPackageManager();
		for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
			Intent intent = new Intent(info.packageName).setPackage(info.packageName);
			if (!packageManager.queryIntentServices(intent, 0).isEmpty()) {
				serviceClient.bindings.add(new ChannelPlugin(this, info.packageName, info.loadIcon(packageManager), info.loadLabel(packageManager).toString(), intent));
			}
		}
		connectionState = AppConstants.CONNECTED;
		if (PluginsFragment.instance != null) {
			PluginsFragment.instance.refresh();
		}
		if (AboutFragment.instance != null) {
			AboutFragment.instance.refreshPluginList();
		}
	}

}
