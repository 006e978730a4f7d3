package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Stand-in for Universal Image Loader's ViewAware as ImageViewTarget uses it: a weakly held view,
 * its size limits and scale type, and the setters a subclass fills in.
 */
abstract class ImageTarget implements BitmapSink {
	protected final Reference<View> viewRef;

	ImageTarget(View view) {
		viewRef = new WeakReference<View>(view);
	}

	public int getMaxWidth() {
		View view = viewRef.get();
		return view == null ? 0 : view.getWidth();
	}

	public int getMaxHeight() {
		View view = viewRef.get();
		return view == null ? 0 : view.getHeight();
	}

	public int getScaleType() {
		return ScaleType.CROP;
	}

	@Override
	public View getView() {
		return viewRef.get();
	}

	@Override
	public void setBitmap(Bitmap bitmap) {
		View view = viewRef.get();
		if (view != null) {
			setBitmap(bitmap, view);
		}
	}

	protected abstract void setDrawable(Drawable drawable, View view);

	protected abstract void setBitmap(Bitmap bitmap, View view);
}
