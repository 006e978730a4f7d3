/*
 * When run, throws the stored exception wrapped in a RuntimeException on whatever thread runs it;
 * run does not use the stored listener.
 */
package app.core;

final class ThrowingRunnable implements Runnable {
    final Picasso.ActionCallback listener;
    final Exception exception;

    ThrowingRunnable(Picasso.ActionCallback listener, Exception exception) {
        this.listener = listener;
        this.exception = exception;
    }

    @Override
    public final void run() {
        throw new RuntimeException(exception);
    }
}
