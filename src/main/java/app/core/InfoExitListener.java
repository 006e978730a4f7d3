/*
 * Hides the end-of-stream panel and then finishes the activity that hosts it. The controller's
 * context must be an Activity, or the cast fails.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import io.vov.vitamio.widget.InfoController;

/**
 * Exit on the end-of-stream panel closes the player.
 */
public final class InfoExitListener implements View.OnClickListener {

	final InfoController controller;

	public InfoExitListener(InfoController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.hideController();
		((Activity) controller.getContext()).finish();
	}
}
