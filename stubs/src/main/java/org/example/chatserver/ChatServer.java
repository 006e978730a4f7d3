package org.example.chatserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the chat server, an ASP.NET SignalR 2 hub server, on 127.0.0.1. It speaks the
 * requests that the SignalR client (protocol 1.3, long polling) makes under /signalr:
 * negotiate, connect and poll (each held up to 3 s until there are messages), send, abort (and start).
 * Every hub call sent, whatever its hub and method, is relayed to all connected clients, the
 * sender included, as a call of the same hub method with the same arguments; say() sends a
 * message of the server's own. stop() tells the polling clients that it ends their connections.
 */
public final class ChatServer {

	private final HttpServer server;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	/** The messages not yet polled, per connection token. */
	private final Map<String, List<String>> queues = new HashMap<>();
	private int nextId;
	private boolean stopped;

	public ChatServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setExecutor(executor);
		server.createContext("/signalr/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** A message from the server to every client: the hub call (name, text). */
	public void say(String name, String text) {
		JsonObject call = new JsonObject();
		call.addProperty("H", "");
		call.addProperty("M", "");
		JsonArray args = new JsonArray();
		args.add(name);
		args.add(text);
		call.add("A", args);
		relay(call.toString());
	}

	/** Ends every connection and stops serving. */
	public void stop() {
		synchronized (this) {
			stopped = true;
			notifyAll();
		}
		server.stop(1);
		executor.shutdownNow();
	}

	private synchronized void relay(String message) {
		for (List<String> queue : queues.values()) {
			queue.add(message);
		}
		notifyAll();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
		String token = query.get("connectionToken");
		String body;
		int status = 200;
		switch (path.substring(path.lastIndexOf('/') + 1)) {
		case "negotiate":
			synchronized (this) {
				token = "c" + nextId++;
				queues.put(token, new ArrayList<String>());
			}
			body = "{\"Url\":\"/signalr\",\"ConnectionToken\":\"" + token + "\",\"ConnectionId\":\"" + token
					+ "\",\"KeepAliveTimeout\":10.0,\"DisconnectTimeout\":30.0,\"TryWebSockets\":false,\"ProtocolVersion\":\"1.3\","
					+ "\"TransportConnectTimeout\":5.0,\"LongPollDelay\":0.0}";
			break;
		case "connect":
			// protocol 1.3 has no delayed start: the connect is the first poll, and its answer initializes
			body = poll(token);
			body = body == null ? null : body.replaceFirst("\\{", "{\"S\":1,");
			break;
		case "reconnect":
			body = "{\"C\":\"0\",\"S\":1,\"M\":[]}";
			break;
		case "start":
			body = "{\"Response\":\"started\"}";
			break;
		case "poll":
			body = poll(token);
			break;
		case "send":
			JsonObject call = new JsonParser().parse(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("data"))
					.getAsJsonObject();
			String id = call.get("I").getAsString();
			call.remove("I");
			call.remove("S");
			relay(call.toString());
			body = "{\"I\":\"" + id + "\"}";
			break;
		case "abort":
			synchronized (this) {
				queues.remove(token);
			}
			body = "";
			break;
		default:
			body = "";
			status = 404;
		}
		if (body == null) {
			// a connection that this server does not know
			body = "";
			status = 400;
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length > 0 ? bytes.length : -1);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The connection's messages, as soon as there are any (3 s at most); null for an unknown connection. */
	private synchronized String poll(String token) {
		long end = System.currentTimeMillis() + 3000;
		while (queues.containsKey(token) && queues.get(token).isEmpty() && !stopped && System.currentTimeMillis() < end) {
			try {
				wait(Math.max(1, end - System.currentTimeMillis()));
			} catch (InterruptedException e) {
				break;
			}
		}
		List<String> queue = queues.get(token);
		if (queue == null) {
			return null;
		}
		if (stopped) {
			// the disconnect command
			return "{\"D\":1}";
		}
		String messages = "{\"C\":\"" + nextId++ + "\",\"M\":[" + String.join(",", queue) + "]}";
		queue.clear();
		return messages;
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> values = new HashMap<>();
		for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
			if (pair.contains("=")) {
				values.put(URLDecoder.decode(pair.substring(0, pair.indexOf('=')), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8));
			}
		}
		return values;
	}

}
