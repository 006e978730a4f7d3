/*
 * Dispatches on message.what, and any code other than 100 is ignored; the handler runs on the
 * looper of the thread that constructs it, so hide() is called on that thread.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

import io.vov.vitamio.widget.MediaController;

/**
 * Message 100 hides the controller when its time is up.
 */
public final class MediaControllerHandler extends Handler {
	final MediaController controller;

	public MediaControllerHandler(MediaController controller) {
		this.controller = controller;
	}

	@Override
	public final void handleMessage(Message message) {
		if (message.what == 100) {
			controller.hide();
		}
	}
}
