package app.core;

import java.util.Locale;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the tag lines of a playlist into the entry builder. */
final class PlaylistLineParser {

	final Logger logger = Logger.getLogger(PlaylistLineParser.class.getName());
	final PlaylistFormat format;

	PlaylistLineParser(PlaylistFormat format) {
		this.format = format;
	}

	/**
	 * #EXTINF:duration attributes,title. The attributes tvg-id, tvg-name, tvg-logo, group-title and
	 * tvg-shift (else the header's) are taken; the guide source is the header's.
	 */
	static void parseExtInf(String line, int lineNumber, EntryBuilder builder, String epgUrl, String tvgShift)
			throws PlaylistParseException {
		Matcher matcher = PlaylistTags.Patterns.EXTINF.matcher(line);
		if (!matcher.find()) {
			throw new PlaylistParseException(line, lineNumber, "illegal input: " + line);
		}
		builder.duration = (int) Double.parseDouble(matcher.group(1));
		String rest = matcher.group(2);
		builder.epgId = epgUrl;
		builder.extra = tvgShift;
		int end = 0;
		Matcher m = PlaylistTags.Patterns.ATTRIBUTE.matcher(rest);
		while (m.find()) {
			String key = m.group(1).toLowerCase(Locale.ENGLISH);
			String value = m.group(2).trim();
			if (key.equals("tvg-id"))
				builder.tvgId = value;
			else if (key.equals("tvg-name"))
				builder.tvgName = value;
			else if (key.equals("tvg-logo"))
				builder.tvgLogo = value;
			else if (key.equals("group-title"))
				builder.group = value;
			else if (key.equals("tvg-shift"))
				builder.extra = value;
			end = m.end();
		}
		// the title follows the first comma after the attributes
		int comma = rest.indexOf(',', end);
		builder.title = comma < 0 ? "" : rest.substring(comma + 1).trim();
	}

	static long parseNumber(String line, int lineNumber, Pattern pattern, String tag) throws PlaylistParseException {
		Matcher m = pattern.matcher(line);
		if (!m.find()) {
			throw new PlaylistParseException(line, lineNumber, tag + " illegal");
		}
		return Long.parseLong(m.group(1));
	}

	/**
	 * #EXT-X-STREAM-INF:attributes; BANDWIDTH is required. A variant that no #EXTINF names is
	 * titled by its NAME, RESOLUTION or BANDWIDTH.
	 */
	boolean parseStreamInf(EntryBuilder builder, String line) {
		String attributes = line.substring(line.indexOf(':') + 1).trim();
		String name = null, resolution = null, bandwidth = null;
		Matcher m = PlaylistTags.Patterns.STREAM_ATTRIBUTE.matcher(attributes);
		while (m.find()) {
			String value = m.group(2).replace("\"", "");
			if (m.group(1).equals("NAME"))
				name = value;
			else if (m.group(1).equals("RESOLUTION"))
				resolution = value;
			else if (m.group(1).equals("BANDWIDTH"))
				bandwidth = value;
		}
		if (bandwidth == null || !bandwidth.matches("\\d+")) {
			return false;
		}
		builder.id = attributes;
		if (builder.title == null) {
			builder.title = name != null ? name : resolution != null ? resolution : bandwidth;
		}
		return true;
	}
}
