/*
 * Reports a task failure: posts a FailureNotifier to the UI thread when an Activity is available,
 * then always throws, normally as a StopException.
 */
package app.core;

import android.app.Activity;

final class ErrorDispatcher {
	
	public static void dispatchError(ItemListAdapter<?> task, Exception error) {
		try {

			if (task != null && task.callback != null && task.host != null && task.host.context != null && task.host.context instanceof Activity)
				((Activity) task.host.context).runOnUiThread(new FailureNotifier(task, error));

			if (error instanceof StopException)
				throw (StopException) error;

			throw new StopException(error);

		} catch (Throwable t) {
			// The StopException thrown above lands here too and is rethrown unchanged, as is
			// anything thrown while posting.
			throw rethrow(t);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
