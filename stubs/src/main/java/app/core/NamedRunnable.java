package app.core;

/**
 * Stand-in for OkHttp's NamedRunnable: runs execute() on a thread named after the task.
 */
abstract class NamedRunnable implements Runnable {
	protected final String name;

	NamedRunnable(String format, Object[] args) {
		this.name = String.format(format, args);
	}

	@Override
	public final void run() {
		String oldName = Thread.currentThread().getName();
		Thread.currentThread().setName(name);
		try {
			execute();
		} finally {
			Thread.currentThread().setName(oldName);
		}
	}

	protected abstract void execute();
}
