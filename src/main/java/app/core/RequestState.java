package app.core;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.concurrent.locks.ReentrantLock;

final class RequestState {
	final String name;
	final BitmapSink client;
	final Size listener;
	final DisplayImageOptions cache;
	final ImageLoadingListener policy;
	final ImageLoadingProgressListener handler;
	final ReentrantLock lock;
	final String url;

	public RequestState(String name, ImageViewTarget client, Size displayListener, String url, DisplayImageOptions cache,
			ImageLoadingListener loadingDisplayPolicy, ReentrantLock lock) {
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
