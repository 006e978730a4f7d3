package app.core;

/**
 * Stand-in for okio's BufferedSink type (only named by StreamFactory).
 */
public interface BufferedSink {
}
