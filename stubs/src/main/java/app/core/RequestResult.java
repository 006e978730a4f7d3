package app.core;

import android.graphics.Bitmap;

/**
 * Stand-in for Picasso's RequestHandler.Result: a loaded bitmap and where it came from.
 */
final class RequestResult {
	final Bitmap bitmap;
	final Picasso.LoadedFrom loadedFrom;

	RequestResult(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
		this.bitmap = bitmap;
		this.loadedFrom = loadedFrom;
	}
}
