/*
 * Holds one image load request: name, target, size, URL, display options, listener and a lock, all
 * final and set once in the constructor.
 */
package app.core;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.concurrent.locks.ReentrantLock;

final class RequestState {
	final String name;
	final BitmapSink target;
	final Size size;
	final DisplayImageOptions options;
	final ImageLoadingListener listener;
	final ImageLoadingProgressListener progressListener;
	final ReentrantLock lock;
	final String url;

	/**
	 * An ImageViewTarget is accepted and stored as a BitmapSink; url comes after size in the
	 * argument list, unlike the field order.
	 */
	public RequestState(String name, ImageViewTarget target, Size size, String url, DisplayImageOptions options,
			ImageLoadingListener listener, ReentrantLock lock) {
		this.name = name;
		this.target = target;
		this.size = size;
		this.options = options;
		this.listener = listener;
		// This constructor always leaves progressListener null.
		this.progressListener = null;
		this.lock = lock;
		this.url = url;
	}
}
