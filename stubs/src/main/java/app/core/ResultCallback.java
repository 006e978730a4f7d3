package app.core;

/**
 * Stand-in for the SignalR client's future of a hub call, as its callers use it: takes the
 * result or the error.
 */
interface ResultCallback {
	void onSuccess(Object result);

	void onError(Throwable error);
}
