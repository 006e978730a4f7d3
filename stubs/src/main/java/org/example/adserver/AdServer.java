package org.example.adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the ad server (not to be had): on 127.0.0.1 it serves a banner page
 * (/banner.html) and a VAST document with one linear video ad (/vast.xml) whose media file is
 * the given video URL. The app reaches it through the system property adserver.
 */
public final class AdServer {

	public static final String BANNER = "<html><body><a href=\"ad.html\">Ad banner</a></body></html>";

	public static HttpServer start(int port, String videoUrl) throws IOException {
		String vast = "<VAST version=\"2.0\"><Ad id=\"1\"><InLine><AdSystem>stand-in</AdSystem><AdTitle>Ad</AdTitle>"
				+ "<Impression>http://127.0.0.1:" + port + "/impression</Impression><Creatives><Creative><Linear>"
				+ "<Duration>00:00:10</Duration><TrackingEvents><Tracking event=\"start\">http://127.0.0.1:" + port
				+ "/start</Tracking></TrackingEvents><MediaFiles><MediaFile delivery=\"progressive\" type=\"video/mp4\""
				+ " width=\"640\" height=\"360\">" + videoUrl + "</MediaFile></MediaFiles></Linear></Creative>"
				+ "</Creatives></InLine></Ad></VAST>";
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String body = path.equals("/banner.html") ? BANNER : path.equals("/vast.xml") ? vast : "";
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", path.endsWith(".xml") ? "text/xml" : "text/html");
			exchange.sendResponseHeaders(bytes.length > 0 ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		return server;
	}

}
