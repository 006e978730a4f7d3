/*
 * Runnable that, when run, passes its service to SignalRService.scheduleReconnect.
 */
package app.core;

import org.drararen.videoplayer.SignalRService;

public final class SignalRStartTask implements Runnable {
	final SignalRService service;

	public SignalRStartTask(final SignalRService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		SignalRService.scheduleReconnect(this.service);
	}
}
