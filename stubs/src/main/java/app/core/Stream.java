package app.core;

/**
 * Stand-in for OkHttp's frame reader type (only named by StreamFactory).
 */
public interface Stream {
}
