/*
 * Single-method interface turning form data and a response callback into a connection future.
 */
package app.core;

import com.github.signalr4j.client.http.HttpConnectionFuture;

public interface ResponseProcessor {
	HttpConnectionFuture process(FormData data, HttpConnectionFuture.ResponseCallback callback);
}
