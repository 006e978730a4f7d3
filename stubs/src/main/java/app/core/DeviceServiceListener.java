package app.core;

import com.samsung.android.sdk.mediacontrol.SmcDeviceFinder;
import com.samsung.android.sdk.mediacontrol.SmcServiceConnector;

/**
 * Stand-in for the Samsung media-control SDK's listener of the device finder's service
 * connection.
 */
public final class DeviceServiceListener implements SmcServiceConnector.EventListener {
	final SmcDeviceFinder owner;

	public DeviceServiceListener(SmcDeviceFinder owner) {
		this.owner = owner;
	}
}
