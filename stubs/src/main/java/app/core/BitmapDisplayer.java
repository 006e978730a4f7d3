package app.core;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * Stand-in for Universal Image Loader's BitmapDisplayer as the app.core copies call it: it shows
 * a bitmap on a BitmapSink (UIL's own takes an ImageAware, whose names differ).
 */
interface BitmapDisplayer {
	void display(Bitmap bitmap, BitmapSink sink, LoadedFrom loadedFrom);
}
