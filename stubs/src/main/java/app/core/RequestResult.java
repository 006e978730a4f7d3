package app.core;

import android.graphics.Bitmap;

/**
 * Stand-in for Picasso's RequestHandler.Result: a loaded bitmap and where it came from.
 */
final class RequestResult {
	final Bitmap bitmap;
	final ImageLoader2.LoadedFrom loadedFrom;

	RequestResult(Bitmap bitmap, ImageLoader2.LoadedFrom loadedFrom) {
		this.bitmap = bitmap;
		this.loadedFrom = loadedFrom;
	}
}
