package app.core;

/**
 * A channel group of a plugin.
 */
public final class BindingListener {

	public String id;
	public String name;
	public String description;
	/** The group's icon, loaded through the image loader. */
	public String imageUrl;

}
