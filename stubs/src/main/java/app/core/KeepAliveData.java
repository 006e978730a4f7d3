package app.core;

/**
 * Stand-in for signalr4j's package-private KeepAliveData: from the keep-alive timeout, the interval
 * at which the heartbeat is checked (a third of the time between the warning at two thirds of the
 * timeout and the timeout).
 */
final class KeepAliveData {
	final long segmentMillis;

	KeepAliveData(long timeout) {
		this.segmentMillis = (timeout - (long) (timeout * (2.0 / 3.0))) / 3;
	}
}
