/*
 * Bitmap options and sample sizes as in Picasso, except that the request's centerInside is never
 * read: the smaller ratio is always taken, where Picasso takes the larger.
 */
package app.core;

import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * Stand-in for Picasso's RequestHandler: a source of bitmaps for some requests, with its bounds
 * and sample-size helpers (package-private in Picasso).
 */
abstract class BitmapRequestHandler {

	public abstract boolean canHandle(ImageRequest request);

	public abstract RequestResult load(ImageRequest request) throws IOException;

	final BitmapFactory.Options createBitmapOptions(ImageRequest request) {
		if (request.targetWidth == 0 && request.targetHeight == 0) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		return options;
	}

	static void calculateInSampleSize(int reqWidth, int reqHeight, int width, int height, BitmapFactory.Options options, ImageRequest request) {
		int sampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			int heightRatio = reqHeight == 0 ? Integer.MAX_VALUE : height / reqHeight;
			int widthRatio = reqWidth == 0 ? Integer.MAX_VALUE : width / reqWidth;
			sampleSize = Math.max(1, Math.min(heightRatio, widthRatio));
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
	}
}
