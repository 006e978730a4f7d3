package app.core;

import android.view.View;

import io.vov.vitamio.widget.AdBannerController;

/**
 * The close button of the ad banner over the player.
 */
public final class AdBannerExitListener implements View.OnClickListener {

	final AdBannerController controller;

	public AdBannerExitListener(AdBannerController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.hideController();
	}
}
