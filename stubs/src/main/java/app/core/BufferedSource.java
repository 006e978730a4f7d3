package app.core;

/**
 * Stand-in for okio's BufferedSource, the source that the app.core I/O copies wrap and close.
 */
public interface BufferedSource extends Source {
}
