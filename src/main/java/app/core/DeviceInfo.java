package app.core;

import android.content.Context;
import android.provider.Settings;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Device and app details for the app's requests.
 */
public final class DeviceInfo {

	public static final Object lock = new Object();
	final Context context;

	public DeviceInfo(Context context) {
		this.context = context;
	}

	/** The device's parameters of an ad request; the first (the device id) seeds its key. */
	public ArrayList<NameValuePair> getParams() {
		ArrayList<NameValuePair> params = new ArrayList<>();
		String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		params.add(new BasicNameValuePair("device", deviceId == null ? "" : deviceId));
		return params;
	}

	/** The query of an ad request's URL, naming the app. */
	public String buildSuffix(String packageName) {
		return "?app=" + packageName;
	}

	/** The app's package, the key of the database's encrypted columns. */
	public static String getPackageName() {
		return PlayerApplication.instance.getPackageName();
	}

}
