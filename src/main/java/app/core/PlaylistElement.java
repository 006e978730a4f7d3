package app.core;

/**
 * An entry of a parsed playlist: what plays (URL), under which title and group, with its guide
 * attributes.
 */
public interface PlaylistElement {

	String getTitle();

	String getURI();

	String getGroup();
}
