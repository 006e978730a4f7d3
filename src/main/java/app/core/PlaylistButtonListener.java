/*
 * Swaps the media controller for the player's playlist dialog.
 */
package app.core;

import android.view.View;

import io.vov.vitamio.widget.MediaController;

/**
 * The controller's playlist button: the player shows its playlist.
 */
public final class PlaylistButtonListener implements View.OnClickListener {

	final MediaController controller;

	public PlaylistButtonListener(MediaController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		// Hides the controller first. The cast assumes its context is a BasePlayerActivity, and
		// show(false) opens the list without its Exit button.
		controller.hide();
		((BasePlayerActivity) controller.getContext()).playlist.show(false);
	}
}
