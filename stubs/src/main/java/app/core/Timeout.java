package app.core;

/**
 * Stand-in for okio's Timeout (only its type is used by the app.core I/O copies).
 */
public class Timeout {
}
