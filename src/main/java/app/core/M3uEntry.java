package app.core;

/**
 * An entry of a parsed M3U playlist, with its IPTV attributes (tvg-*, group-title, the guide
 * source and shift) and, for HLS, its stream attributes and key.
 */
public final class M3uEntry implements PlaylistElement {

	/** The encryption of the entries that follow an #EXT-X-KEY line. */
	public static final class Key {
		public final String uri;
		public final String method;

		public Key(String uri, String method) {
			this.uri = uri;
			this.method = method;
		}
	}

	public final String streamInfo;
	public final Key key;
	public final int duration;
	public final String url;
	public final String title;
	public final long programDateTime;
	public final String tvgName;
	public final String tvgLogo;
	public final String group;
	public final String tvgId;
	public final String epgUrl;
	public final String tvgShift;

	public M3uEntry(String streamInfo, Key key, int duration, String url, String title, long programDateTime,
			String tvgName, String tvgLogo, String group, String tvgId, String epgUrl, String tvgShift) {
		this.streamInfo = streamInfo;
		this.key = key;
		this.duration = duration;
		this.url = url;
		this.title = title;
		this.programDateTime = programDateTime;
		this.tvgName = tvgName;
		this.tvgLogo = tvgLogo;
		this.group = group;
		this.tvgId = tvgId;
		this.epgUrl = epgUrl;
		this.tvgShift = tvgShift;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getURI() {
		return url;
	}

	@Override
	public String getGroup() {
		return group;
	}

	@Override
	public String toString() {
		return title + " [" + group + "] " + url;
	}
}
