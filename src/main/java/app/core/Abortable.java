package app.core;

public interface Abortable {
	/**
	 * Aborts the requests that the task has made.
	 */
	public void abort();
}
