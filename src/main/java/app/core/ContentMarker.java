package app.core;

/**
 * Marker type that adds no members beyond BaseMarker.
 */
public interface ContentMarker extends BaseMarker {
}
