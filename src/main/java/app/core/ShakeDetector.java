package app.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.millennialmedia.android.MMAdViewOverlayActivity;

public final class ShakeDetector implements SensorEventListener {

	final MMAdViewOverlayActivity activity;
	private float currentX, currentY, currentZ; // current acceleration
	private float previousX, previousY, previousZ; // previous acceleration
	private float shakeAcceleration;

	private long timestamp;
	private long previousTimestamp;
	private long timeDelta;
	private long lastShakeTime;

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	};

	public ShakeDetector(MMAdViewOverlayActivity activity) {
		this.activity = activity;
		currentX = currentY = currentZ = previousX = previousY = previousZ = shakeAcceleration = timestamp = previousTimestamp = timeDelta = lastShakeTime = 0;
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {

		// Sensor timestamps are in nanoseconds; the windows and rates below count milliseconds.
		timestamp = event.timestamp / 1000000;
		
		// Expects at least three values per event, one per axis.
		currentX = event.values[0];
		currentY = event.values[1];
		currentZ = event.values[2];

		// Calculate the time difference between "steps"
		timeDelta = timestamp - previousTimestamp;
		// Only recalculate when more than 500 timestamp units have passed
		if (timeDelta > 500) {
			// Inform the activity listener of the current acceleration
			activity.didAccelerate(currentX, currentY, currentZ);

			// Change in the summed axes per timestamp unit. For example, a sum going from 3 to 9
			// over 600 units gives 0.01.
			shakeAcceleration = Math.abs(currentX + currentY + currentZ - previousX - previousY - previousZ) / timeDelta;

			if (shakeAcceleration > .2f) {
				// Only send a didShake notification if we are not mid-shake.
				if ((timestamp - lastShakeTime) >= 1000) {
					activity.didShake(shakeAcceleration);
				}
				// Set on every strong reading, so steady shaking keeps delaying the next didShake
				// until readings stop for 1000 units.
				lastShakeTime = timestamp;
			}

			// Previous values move only when the 500-unit window passes, so the next delta
			// compares against the last accepted sample.
			previousX = currentX;
			previousY = currentY;
			previousZ = currentZ;
			previousTimestamp = timestamp;
		}
	}

}
