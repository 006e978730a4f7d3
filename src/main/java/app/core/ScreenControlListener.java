package app.core;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import io.vov.vitamio.widget.MediaController;

/**
 * The controller's screen lock and rotate buttons. Locking keeps the screen in the orientation
 * it has, unlocking lets it follow the sensor again; rotating turns it to the other orientation
 * and keeps it there.
 */
final class ScreenControlListener implements MediaController.OnScreenListener {

	final BasePlayerActivity activity;

	ScreenControlListener(BasePlayerActivity activity) {
		this.activity = activity;
	}

	private boolean landscape() {
		return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	@Override
	public final void onScreenLock() {
		if (activity.screenLocked) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			activity.setRequestedOrientation(landscape() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		activity.screenLocked = !activity.screenLocked;
		activity.mediaController.setScreenLockedState(activity.screenLocked);
	}

	@Override
	public final void onRotate() {
		activity.setRequestedOrientation(landscape() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		activity.screenLocked = true;
		activity.mediaController.setScreenLockedState(true);
	}
}
