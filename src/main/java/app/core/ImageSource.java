/*
 * Supplies a bitmap together with a string key that identifies it.
 */
package app.core;

import android.graphics.Bitmap;

public interface ImageSource
{
    String getKey();
    
    Bitmap getBitmap();
}
