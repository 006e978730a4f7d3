/*
 * Runnable that rethrows a transformation's failure as a RuntimeException. The message names the
 * transformation's key and the original exception is kept as the cause.
 */
package app.core;

final class TransformCrashRunnable implements Runnable {
    final RuntimeException cause;
    final ImageSource transformation;

    TransformCrashRunnable(ImageSource imageSource, RuntimeException runtimeException) {
        this.transformation = imageSource;
        this.cause = runtimeException;
    }

    @Override
    public final void run() {
        throw new RuntimeException("Transformation " + this.transformation.getKey() + " crashed with exception.", this.cause);
    }
}
