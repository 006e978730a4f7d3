/*
 * On click, shows the media controller for 3000 ms. When no dialog is open, it builds the quick
 * settings in QUICK_VIDEO mode, shows them unless they are already added, then calls show(3000)
 * again.
 */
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
		controller.show(3000);
		if (controller.mOpenDialog == null) {
			MediaController.buildQuickSettings(controller);
			controller.mQuickSettings.settingsMode = SettingsMode.QUICK_VIDEO;
			if (controller.mQuickSettings.isAdded() == false) {
				// Throws ClassCastException if the controller's context is not a HostActivity.
				controller.mQuickSettings.show(((HostActivity) controller.getContext()).getDialogFragmentManager(), "QuickVideoSettings");
			}
			controller.show(3000);
		}
	}
}
