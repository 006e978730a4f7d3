/*
 * Handler that hides the banner controller when a message with what equal to 1 or 3 arrives, and
 * ignores all other messages.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import io.vov.vitamio.widget.AdBannerController;

public final class AdBannerHandler extends Handler {
	final AdBannerController controller;

	public AdBannerHandler(final AdBannerController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public final void handleMessage(final Message message) {
		// Codes 1 and 3 take the same action.
		switch(message.what) {
			case 1: {
				this.controller.hideController();
				return;
			}
			case 3: {
				this.controller.hideController();
				return;
			}
			default: {
				return;
			}
		}
	}
}
