/*
 * Runnable carrying an ItemListAdapter task and its exception; ErrorDispatcher posts it to the UI
 * thread.
 */
package app.core;

final class FailureNotifier implements Runnable {

	final ItemListAdapter task;
	final Exception exception;

	FailureNotifier(ItemListAdapter task, Exception exception) {
		this.task = task;
		this.exception = exception;
	}

	@Override
	public void run() {
	}
}
