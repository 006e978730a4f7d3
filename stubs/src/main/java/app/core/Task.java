package app.core;

/**
 * Stand-in for Bolts' Task, as ThenExecutorContinuation names it, with its completion source
 * (which takes the continuation's result).
 */
class Task {
	static final class CompletionSource {
		Object result;
	}
}
