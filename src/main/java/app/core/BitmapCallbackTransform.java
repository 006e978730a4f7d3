/*
 * Displays a loaded bitmap by handing it unchanged to the sink's setBitmap; where the bitmap was
 * loaded from has no effect.
 */
package app.core;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

import android.graphics.Bitmap;

/**
 * 비트맵을 그대로 대상에 전달합니다.
 */
public final class BitmapCallbackTransform implements BitmapDisplayer {

	@Override
	public final void display(final Bitmap bitmap, final BitmapSink imageAware, final LoadedFrom loadedFrom) {
		imageAware.setBitmap(bitmap);
	}

}
