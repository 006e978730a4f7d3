package app.core;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The process-wide application object.
 */
public class PlayerApplication extends Application {

	public static PlayerApplication instance;
	/** The installed channel plugins. */
	public ServiceBindingRegistry serviceClient = new ServiceBindingRegistry();
	/** The older favourites store, which nothing opens. */
	public FavoritesStore database;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	/** The analytics trackers that the app reports to. */
	public enum TrackerName {
		APP_TRACKER
	}

	public Tracker getTracker(TrackerName name) {
		return new Tracker();
	}

}
