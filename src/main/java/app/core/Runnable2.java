package app.core;

public interface Runnable2 {
	/**
	 * Takes no arguments and returns nothing to the caller.
	 */
	public void execute();
}
