/*
 * Adapts an ImageView as an image target. Size limits come from the base class, falling back to
 * the view's private mMaxWidth and mMaxHeight fields read by reflection. The view's scale type is
 * reduced to crop or fit-inside for sampling. Drawables and bitmaps are set directly on the view,
 * and once viewRef no longer holds the view, the base-class values are returned.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;

public final class ImageViewTarget extends ImageTarget {
    public ImageViewTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public final int getMaxWidth() {
        int width = super.getMaxWidth();
        // Reflection is tried only when the base class gives no positive width.
        if (width <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                width = getIntField(imageView, "mMaxWidth");
            }
        }
        return width;
    }

    @Override
    public final int getMaxHeight() {
        int height = super.getMaxHeight();
        if (height <= 0) {
            ImageView imageView = (ImageView) viewRef.get();
            if (imageView != null) {
                height = getIntField(imageView, "mMaxHeight");
            }
        }
        return height;
    }

    @Override
    public final int getScaleType() {
        int value = ScaleType.CROP;
        ImageView imageView = (ImageView) viewRef.get();
        if (imageView != null) {
            android.widget.ImageView.ScaleType scaleType = imageView.getScaleType();
            // Only the three fit types plus FIT_XY and CENTER_INSIDE count as fit-inside; CENTER,
            // CENTER_CROP and MATRIX keep CROP.
            switch (scaleType) {
                case FIT_CENTER:
                case FIT_XY:
                case FIT_START:
                case FIT_END:
                case CENTER_INSIDE:
                    value = ScaleType.FIT_INSIDE;
                    break;
            }
        } else {
            value = super.getScaleType();
        }
        return value;
    }

    @Override
    protected final void setDrawable(Drawable drawable, View view) {
        ((ImageView) view).setImageDrawable(drawable);
    }

    @Override
    protected final void setBitmap(Bitmap bitmap, View view) {
        ((ImageView) view).setImageBitmap(bitmap);
    }

    private static int getIntField(ImageView imageView, String fieldName) {
        int fieldValue = 0;
        try {
            // getDeclaredField looks only at fields declared on ImageView itself; a missing field
            // or denied access is logged and gives 0.
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int fieldInt = (Integer) field.get(imageView);
            // Only values strictly between 0 and Integer.MAX_VALUE are kept, so a field left at
            // Integer.MAX_VALUE reads as 0, the same as no value.
            if (fieldInt > 0 && fieldInt < Integer.MAX_VALUE) {
                fieldValue = fieldInt;
            }
        } catch (Exception ignored) {
            Logger.log(Log.ERROR, ignored, null);
        }
        return fieldValue;
    }
}
