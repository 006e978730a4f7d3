package app.core;

/**
 * Stand-in for the Samsung media-control SDK's item types: where an item's content comes from.
 */
public final class SmcItemTypes {

	public enum ContentSource {
		UNKNOWN, LOCAL_CONTENT
	}

}
