package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * encode() is the hidden password transform that PrefsStore.decrypt() reverses: its encoded form
 * is not part of this tree, so values are stored as given. encodeName() gives a path's cache file
 * name. getLocation() is the device's last known location for the ads, which are restricted
 * while the app may not read it.
 */
public final class LocationProvider {

	final Context context;

	public LocationProvider(Context context) {
		this.context = context;
	}

	Location getLocation() {
		try {
			return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} catch (SecurityException e) {
			return null;
		}
	}

	boolean isRestricted() {
		return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;
	}

	public static String encode(String value) {
		return value;
	}

	/** A stable key for a path that is safe in a file name: its MD5 in base 36. */
	public static String encodeName(String path) {
		return new Md5Base36Hasher().hash(path);
	}

}
