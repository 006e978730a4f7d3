package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stand-in for Picasso's package-private PicassoDrawable.setBitmap: puts the bitmap on the view
 * (without Picasso's fade and debug marks).
 */
final class ImageViewUpdater {

	static void setBitmap(ImageView target, Context context, Bitmap bitmap, Picasso.LoadedFrom loadedFrom, boolean noFade, boolean debugging) {
		target.setImageBitmap(bitmap);
	}
}
