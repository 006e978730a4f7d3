/*
 * Requests each URL in order with a GET on the calling thread. Reading the response code sends the
 * request, and the body is never read.
 */
package app.core;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls each tracking URL once; failures are ignored.
 */
final class UrlPinger implements Runnable {
	final String[] urls;

	UrlPinger(String[] urls) {
		this.urls = urls;
	}

	@Override
	public final void run() {
		for (String url : urls) {
			// A malformed URL or network error skips only that URL.
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				connection.getResponseCode();
				connection.disconnect();
			} catch (IOException e) {
			}
		}
	}
}
