/*
 * Screen-lock button: shows the controller for 3000 ms and, when a screen listener is set, asks it
 * to toggle the lock.
 */
package app.core;

import android.view.View;

import io.vov.vitamio.widget.MediaController;

public final class ScreenLockClickListener implements View.OnClickListener {

	final MediaController controller;

	public ScreenLockClickListener(final MediaController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(final View v) {
		// Runs on every click, even when controller.mScreenListener is null.
		controller.show(3000);
		if (controller.mScreenListener != null)
			controller.mScreenListener.onScreenLock();
	}
}
