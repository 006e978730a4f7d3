package app.core;

/**
 * The fields of the entry being read: tag lines fill them, and the URL line closes the entry.
 */
final class EntryBuilder {
	/** The stream's attributes from #EXT-X-STREAM-INF. */
	String id;
	M3uEntry.Key key;
	int duration;
	String url;
	String title;
	long programDateTime = -1;
	String options = "";
	String tvgId = "";
	String tvgName = "";
	String tvgLogo = "";
	String group = "";
	/** The guide source (url-tvg of the header). */
	String epgId = "";
	/** The guide's time shift (tvg-shift). */
	String extra = "";
}
