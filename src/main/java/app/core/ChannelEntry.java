/*
 * A plain holder whose constructor sets every field except id, which stays null until assigned
 * directly.
 */
package app.core;

/**
 * A channel of a plugin group, as the channel grid shows it.
 */
public final class ChannelEntry {

	public String id;
	
	public String name;
	String iconUrl;
	private String description;
	public String url;

	public boolean paid;
	private boolean enabled;
	public boolean adult;
	private boolean hasTvGuide;
	public boolean seekable;

	public ChannelEntry(String name, String iconUrl, String description,
			String url, boolean free, boolean adult, boolean hasTvGuide,
			boolean seekable) {

		this.name = name;
		this.iconUrl = iconUrl;
		this.description = description;
		this.url = url;

		// paid receives the constructor's free argument unchanged.
		this.paid = free;
		this.adult = adult;
		this.hasTvGuide = hasTvGuide;
		this.seekable = seekable;
	}

}
