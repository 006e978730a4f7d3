package app.core;

/**
 * A channel group of a plugin.
 */
public final class BindingListener {
}
