package app.core;

/**
 * Stand-in for OkHttp's FrameReader type (only named by StreamFactory).
 */
public interface FrameReader {
}
