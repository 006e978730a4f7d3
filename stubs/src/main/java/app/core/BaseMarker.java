package app.core;

/**
 * Stand-in for the marker type that ContentMarker extends (no members).
 */
public interface BaseMarker {
}
