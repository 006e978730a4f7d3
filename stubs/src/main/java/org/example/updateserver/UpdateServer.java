package org.example.updateserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the update server, an outside server that the app's update check (NetworkMonitor)
 * asks with its package and version: it listens on 127.0.0.1 and answers the latest version it
 * is given when the version asked with is another, and nothing when it is the latest.
 */
public final class UpdateServer {

	public static HttpServer start(int port, String latest) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String version = "";
			String query = exchange.getRequestURI().getRawQuery();
			for (String parameter : query == null ? new String[0] : query.split("&")) {
				if (parameter.startsWith("version=")) {
					version = URLDecoder.decode(parameter.substring(8), StandardCharsets.UTF_8);
				}
			}
			byte[] body = (version.equals(latest) ? "" : latest).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length > 0 ? body.length : -1);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

}
