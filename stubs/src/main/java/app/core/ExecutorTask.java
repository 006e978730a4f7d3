package app.core;

/**
 * Stand-in for the runnable that Bolts posts to an executor to run a continuation (private in
 * Bolts): runs it on the task and hands its result to the completion source.
 */
final class ExecutorTask implements Runnable {
	private final Continuation continuation;
	private final Task task;
	private final Task.CompletionSource source;

	ExecutorTask(Continuation continuation, Task task, Task.CompletionSource source) {
		this.continuation = continuation;
		this.task = task;
		this.source = source;
	}

	@Override
	public void run() {
		source.result = continuation.then(task);
	}
}
