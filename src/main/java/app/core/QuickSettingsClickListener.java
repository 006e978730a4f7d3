package app.core;

import android.view.View;

import io.vov.vitamio.widget.MediaController;

public final class QuickSettingsClickListener implements View.OnClickListener {

	final MediaController controller;

	public QuickSettingsClickListener (final MediaController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(final View v) {
		controller.ॱ(3000);
		if (controller.ˌ == null) {
			MediaController.ॱ(controller);
			controller.ᐝˊ.ˊˊ = SettingsMode.QUICK_VIDEO;
			// Showing only when not yet added keeps the same fragment from being added twice.
			if (controller.ᐝˊ.isAdded() == false) {
				// Throws ClassCastException if controller.ˋ is not a HostActivity.
				controller.ᐝˊ.show(((HostActivity) controller.ˋ).fragmentManager(), "QuickVideoSettings");
			}
			controller.ॱ(3000);
		}
	}
}
