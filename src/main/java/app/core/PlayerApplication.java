package app.core;

import android.app.Application;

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

}
