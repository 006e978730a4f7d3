/*
 * Works out a subsampling factor for decoding a bitmap toward a requested size, and when the class
 * loads it records a square upper bound taken from the GL maximum texture size. The static block
 * runs once. If the GL query leaves its slot at 0, or reports anything under 2048, each side of
 * maxBitmapSize becomes 2048. calculateInSampleSize reads only width and height from its two Size
 * arguments and never returns less than 1.
 */
package app.core;

import android.opengl.GLES10;

public final class BitmapSizing {
    private static final int DEFAULT_MAX_BITMAP_DIMENSION = 2048;

    public static Size maxBitmapSize;

    static {
        int maxDim[] = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxDim, 0);
        maxDim[0] = Math.max(maxDim[0], DEFAULT_MAX_BITMAP_DIMENSION);
        maxBitmapSize = new Size(maxDim[0], maxDim[0]);
    }

    public static int calculateInSampleSize(Size srcSize, Size dstSize, int scaleType, boolean mergeWithDensity) {
        int inSampleSize = 1;
        int width = srcSize.width;
        int height = srcSize.height;
        int reqWidth = dstSize.width;
        int reqHeight = dstSize.height;
        // Integer division truncates, so a 1000x600 source with a 300x300 target gives ratios 3
        // and 2. A zero target width or height throws ArithmeticException here.
        int widthRatio = width / reqWidth;
        int heightRatio = height / reqHeight;

        switch (scaleType) {
            case ScaleType.CROP:
                if (mergeWithDensity) {
                    // Crop halving stops as soon as either side would fall below the target. For
                    // 1000x600 to 300x300 it halves once to 500x300, then 250 < 300 stops it,
                    // giving 2.
                    while (width / 2 >= reqWidth && height / 2 >= reqHeight) {
                        width /= 2;
                        height /= 2;
                        inSampleSize *= 2;
                    }
                } else {
                    // Crop without density merging takes the smaller ratio so both sides stay at
                    // least as large as required; the example gives min(3, 2) = 2.
                    inSampleSize = Math.min(widthRatio, heightRatio);
                }
                break;
            case ScaleType.FIT_INSIDE:
                if (mergeWithDensity) {
                    // Fit-inside keeps halving while either side is still at least twice the
                    // target. For 1000x600 to 300x300 it goes to 500x300, then 250x150 fails both
                    // tests, giving 2.
                    while (width / 2 >= reqWidth || height / 2 >= reqHeight) {
                        width /= 2;
                        height /= 2;
                        inSampleSize *= 2;
                    }
                } else {
                    // Takes the larger ratio so both sides end up within the target; the example
                    // gives max(3, 2) = 3.
                    inSampleSize = Math.max(widthRatio, heightRatio);
                }
                break;
            default:
                break;
        }

        // A source smaller than the target makes the ratio 0, and this lifts it back to 1.
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        return inSampleSize;
    }
}
