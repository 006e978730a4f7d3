package app.core;

/**
 * Stand-in for the SignalR client's callback that takes a response's text.
 */
interface ValueSink {
	void accept(String value);
}
