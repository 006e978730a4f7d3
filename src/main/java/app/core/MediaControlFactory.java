/*
 * Defines the three calls an adapter relies on, and create wraps any implementation in an
 * AccessibilityNodeProviderAdapter, returned typed only as Object.
 */
package app.core;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class MediaControlFactory {

	interface MediaControlApi {
		boolean sendCommand(int command, int param, Bundle extras);
		Object getItem(int what);
		List<Object> query(String keyType, int maxLevel);
	}

	public static Object create(final MediaControlApi api) {
		return new AccessibilityNodeProviderAdapter(api);
	}
}
