package app.core;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Stand-in for Universal Image Loader's ImageAware as the app.core copies call it: a view that
 * takes a bitmap.
 */
interface BitmapSink {
	void setBitmap(Bitmap bitmap);

	View getView();
}
