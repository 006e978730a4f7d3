package app.core;

import java.util.concurrent.locks.ReentrantLock;

final class RequestState {
	final String name;
	final BitmapSink client;
	final Size listener;
	final ImageOptions cache;
	final DisplayPolicy policy;
	final RequestHandler handler;
	final ReentrantLock lock;
	final String url;

	public RequestState(String name, ImageViewTarget client, Size displayListener, String url, ImageOptions cache,
			DisplayPolicy loadingDisplayPolicy, ReentrantLock lock) {
		this.name = name;
		// The ImageViewTarget is kept under the BitmapSink type.
		this.client = client;
		this.listener = displayListener;
		this.cache = cache;
		this.policy = loadingDisplayPolicy;
		// This constructor always leaves handler null.
		this.handler = null;
		this.lock = lock;
		this.url = url;
	}
}
