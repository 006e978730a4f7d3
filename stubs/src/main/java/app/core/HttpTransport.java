package app.core;

import com.github.signalr4j.client.http.Response;

import java.io.IOException;

/**
 * Stand-in for the SignalR client's HTTP transport, as its response callbacks use it: a busy
 * flag, a hook run before each step, and the status check of a response.
 */
class HttpTransport {
	boolean busy;

	void prepare() {
	}

	static void checkResponse(Response response) throws InvalidHttpStatusException, IOException {
		if (response == null) {
			throw new IOException("No response");
		}
		if (response.getStatus() < 200 || response.getStatus() > 299) {
			throw new InvalidHttpStatusException(response.getStatus(), "Invalid status code", null);
		}
	}
}
