package app.core;

/**
 * Stand-in for the event listener type that ListenerSet holds (no member is called).
 */
public interface Listener {
}
