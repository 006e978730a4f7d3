package app.core;

/**
 * Stand-in for okio's Buffer, the byte buffer that the app.core I/O copies pass along (only its
 * type is used).
 */
public final class Buffer {
}
