/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package app.core;

public interface CallbackMarker {
}
