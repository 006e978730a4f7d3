package app.core;

import android.view.View;

import io.vov.vitamio.widget.MediaController;

/**
 * The controller's rotate button: the player screen turns to the other orientation.
 */
public final class RotateClickListener implements View.OnClickListener {

	final MediaController controller;

	public RotateClickListener(MediaController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.show(3000);
		if (controller.mScreenListener != null)
			controller.mScreenListener.onRotate();
	}
}
