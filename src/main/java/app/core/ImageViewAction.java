/*
 * Finishes an image load for an ImageView. On success it passes the bitmap, its source and the
 * fade flag to ImageViewUpdater.setBitmap. On failure it shows the error resource or drawable, and
 * in both cases it then notifies the optional callback. The view is held through viewRef, so if it
 * is gone by completion time nothing happens, not even the callback. clear drops the callback, so
 * complete and error no longer reach it.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class ImageViewAction extends ImageAction<ImageView> {
    ImageCallback callback;

    ImageViewAction(Picasso loader, ImageView imageView, ImageRequest request, boolean noFade, boolean debugging, int errorResId, Drawable errorDrawable, String key, Object tag, ImageCallback callback) {
        super(loader, imageView, request, noFade, debugging, errorResId, errorDrawable, key, tag);
        this.callback = callback;
    }

    @Override
    public final void complete(Bitmap result, Picasso.LoadedFrom from) {
        // A null bitmap is treated as a programming error, not a load failure, because failures go
        // through error().
        if (result == null) {
            throw new AssertionError(String.format("Attempted to complete action with no result!\n%s", this));
        }

        ImageView imageView = viewRef.get();
        if (imageView == null) {
            return;
        }

        Context context = loader.context;
        boolean debugging = loader.debugging;
        ImageViewUpdater.setBitmap(imageView, context, result, from, noFade, debugging);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public final void error() {
        ImageView imageView = viewRef.get();
        if (imageView == null) {
            return;
        }

        // A nonzero resource ID takes precedence over errorDrawable. With neither set, the view
        // keeps its current image and only the callback learns of the error.
        if (errorResId != 0) {
            imageView.setImageResource(errorResId);
        }
        else if (errorDrawable != null) {
            imageView.setImageDrawable(errorDrawable);
        }
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    final void clear () {
        super.clear();
        if (callback != null) {
            callback = null;
        }
    }
}
