package app.core;

import android.graphics.Bitmap;

/**
 * Turns ImageData into a Bitmap; decoding is left to implementations.
 */
public interface BitmapLoader {
    public Bitmap decode(ImageData imageData);
}
