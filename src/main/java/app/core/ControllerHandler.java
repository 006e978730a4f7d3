package app.core;

import android.os.Handler;
import android.os.Message;

import io.vov.vitamio.widget.InfoController;

/**
 * Messages 1 and 3 both hide the controller. 2 and any other code are ignored.
 */
public final class ControllerHandler extends Handler {
	final InfoController controller;

	public ControllerHandler(InfoController controller) {
		this.controller = controller;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				this.controller.hideController();
				return;
			case 2:
			default:
				break;
			case 3:
				this.controller.hideController();
		}
	}
}
