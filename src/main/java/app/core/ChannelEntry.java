package app.core;

//constructor assigen
public final class ChannelEntry {

	public String id;
	
	public String name;
	String summary;
	private String description;
	public String url;

	public boolean selected;
	private boolean enabled;
	public boolean visible;
	private boolean locked;
	public boolean expanded;

	public ChannelEntry(String name, String summary, String description,
			String url, boolean selected, boolean visible, boolean locked,
			boolean expanded) {

		this.name = name;
		this.summary = summary;
		this.description = description;
		this.url = url;

		this.selected = selected;
		this.visible = visible;
		this.locked = locked;
		this.expanded = expanded;
	}

}
