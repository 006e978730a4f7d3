package app.core;

import com.github.signalr4j.client.Version;

/**
 * Stand-in for signalr4j's Connection as the client's copies reach it (private members there):
 * the connection's id and token, its start future, its log, the protocol check, the abort on an
 * error and the transport start with a keep-alive window.
 */
final class SignalRConnection {
	String connectionId;
	String connectionToken;
	ResultCallback target;

	void log(String message) {
	}

	// The client speaks protocol 1.3 only.
	static boolean isVersionSupported(String version) {
		try {
			return new Version(version).equals(new Version("1.3"));
		} catch (Exception e) {
			return false;
		}
	}

	void abort(Exception error, boolean cleanConnection) {
	}

	void resetTimeout(KeepAliveData keepAliveData, boolean reconnecting) {
	}
}
