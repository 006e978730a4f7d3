/*
 * While a drag lasts, mDragging is true and the controls stay up. Each user move seeks, and
 * release returns the controls to the 3000 ms timeout.
 */
package app.core;

import android.widget.SeekBar;

import io.vov.vitamio.widget.MediaController;

/**
 * The controller's seek bar: dragging keeps the controls shown and seeks the stream.
 */
public final class SeekPositionListener implements SeekBar.OnSeekBarChangeListener {

	final MediaController controller;

	public SeekPositionListener(MediaController controller) {
		this.controller = controller;
	}

	@Override
	public final void onStartTrackingTouch(SeekBar bar) {
		controller.mDragging = true;
		// 3600000 ms is one hour.
		controller.show(3600000);
	}

	@Override
	public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		// Changes made by code rather than by touch do not seek.
		if (fromUser) {
			controller.seekToProgress(progress);
		}
	}

	@Override
	public final void onStopTrackingTouch(SeekBar bar) {
		controller.mDragging = false;
		controller.show(3000);
	}
}
