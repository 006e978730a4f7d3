package app.core;

import java.io.IOException;

/**
 * Stand-in for okio's AsyncTimeout as TimeoutSource calls it (its exit methods are package-private
 * in okio): enter before an operation, exit after it; nothing here ever times out.
 */
class TimeoutHolder extends Timeout {
	private boolean inQueue;

	final void enter() {
		inQueue = true;
	}

	final boolean exit(boolean throwOnTimeout) {
		boolean timedOut = false;
		inQueue = false;
		return timedOut;
	}

	final IOException exit(IOException cause) {
		inQueue = false;
		return cause;
	}
}
