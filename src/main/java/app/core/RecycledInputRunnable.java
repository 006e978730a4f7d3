/*
 * Runnable that throws an IllegalStateException naming the transformation's key. It fails
 * whichever thread runs it.
 */
package app.core;

final class RecycledInputRunnable implements Runnable {
    final ImageSource transformation;

    RecycledInputRunnable(ImageSource imageSource) {
        this.transformation = imageSource;
    }

    @Override
    public final void run() {
        throw new IllegalStateException("Transformation " + this.transformation.getKey() + " returned input Bitmap but recycled it.");
    }
}
