package org.drararen.videoplayer;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

/**
 * Android's audio visualizer under the host, which has no native audio effects: the capture size
 * range and the maximum capture rate are what a device reports. Registered in robolectric.properties.
 */
@Implements(Visualizer.class)
public class ShadowDeviceVisualizer extends ShadowVisualizer {

	@Implementation
	protected static int[] getCaptureSizeRange() {
		return new int[] { 128, 1024 };
	}

	/** In millihertz. */
	@Implementation
	protected static int getMaxCaptureRate() {
		return 20000;
	}

}
