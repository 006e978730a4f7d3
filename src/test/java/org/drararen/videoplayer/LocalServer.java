/*
 * serve() returns a started server; port 0 gets a free port and backlog 0 the system default. Each
 * request path is resolved under the folder, so /guide.xml reads folder/guide.xml.
 */
package org.drararen.videoplayer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Serves the files of a folder over http on 127.0.0.1 (the start's -Dserve, the guide tests).
 */
public final class LocalServer {

	public static HttpServer serve(File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
			// A length of -1 sends no body. That happens for a missing file and also for an empty
			// one, which still gets 200.
			exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

}
