package app.core;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the SignalR client's hub proxy, as its callers use it: the hub's state elements,
 * the Gson of its connection and its logger.
 */
final class JsonContext {
	final Map<String, JsonElement> elements = new HashMap<String, JsonElement>();
	GsonProvider gsonProvider;
	MessageLogger logger;

	interface GsonProvider {
		Gson gson();
	}

	interface MessageLogger {
		void log(String message);
	}
}
