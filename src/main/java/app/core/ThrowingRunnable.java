package app.core;

final class ThrowingRunnable implements Runnable {
    final ImageLoader2.ActionCallback listener;
    final Exception exception;

    ThrowingRunnable(ImageLoader2.ActionCallback listener, Exception exception) {
        this.listener = listener;
        this.exception = exception;
    }

    @Override
    public final void run() {
        throw new RuntimeException(exception);
    }
}
