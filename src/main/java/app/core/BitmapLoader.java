package app.core;

import com.nostra13.universalimageloader.core.decode.ImageDecodingInfo;

import android.graphics.Bitmap;

/**
 * Turns ImageDecodingInfo into a Bitmap; decoding is left to implementations.
 */
public interface BitmapLoader {
    public Bitmap decode(ImageDecodingInfo imageData);
}
