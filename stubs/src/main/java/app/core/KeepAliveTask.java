package app.core;

/**
 * Stand-in for the heartbeat check that signalr4j's HeartbeatMonitor schedules (an anonymous class
 * there). The chat's connection uses signalr4j's own monitor; nothing starts this copy, so the
 * check does nothing.
 */
final class KeepAliveTask implements Runnable {
	final KeepAliveScheduler scheduler;
	final SignalRConnection owner;

	KeepAliveTask(KeepAliveScheduler scheduler, SignalRConnection owner) {
		this.scheduler = scheduler;
		this.owner = owner;
	}

	@Override
	public void run() {
	}
}
