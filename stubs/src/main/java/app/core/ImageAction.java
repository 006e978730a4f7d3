/*
 * An image request for a weakly held target.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

/**
 * Stand-in for Picasso's package-private Action: a request for a weakly held target, with what to
 * show on error.
 */
abstract class ImageAction<T> {
	final Picasso loader;
	final ImageRequest request;
	final WeakReference<T> viewRef;
	final boolean noFade;
	final boolean debugging;
	final int errorResId;
	final Drawable errorDrawable;
	final String key;
	final Object tag;
	boolean cancelled;

	ImageAction(Picasso loader, T target, ImageRequest request, boolean noFade, boolean debugging, int errorResId, Drawable errorDrawable, String key, Object tag) {
		this.loader = loader;
		this.request = request;
		// Picasso instead ties this reference to the loader's reference queue.
		this.viewRef = new WeakReference<T>(target);
		this.noFade = noFade;
		this.debugging = debugging;
		this.errorResId = errorResId;
		this.errorDrawable = errorDrawable;
		this.key = key;
		this.tag = tag;
	}

	abstract void complete(Bitmap result, Picasso.LoadedFrom from);

	abstract void error();

	void clear() {
		cancelled = true;
	}
}
