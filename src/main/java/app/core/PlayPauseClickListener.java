/*
 * Toggles playback through the Vitamio controller and keeps the controller on screen afterwards.
 */
package app.core;

import android.view.View;

import io.vov.vitamio.widget.MediaController;

/**
 * The controller's play/pause button.
 */
public final class PlayPauseClickListener implements View.OnClickListener {

	final MediaController controller;

	public PlayPauseClickListener(MediaController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.doPauseResume();
		// Restarts the controller's visibility at 3000 ms, so it stays shown for three seconds
		// after the tap.
		controller.show(3000);
	}
}
