package app.core;

/**
 * An ad whose files can be downloaded into the cache.
 */
public interface Cacheable {
	boolean isCacheable();
}
