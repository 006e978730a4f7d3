/*
 * Holds the compiled patterns that the playlist parser matches tag lines against, plus a helper
 * that turns a program date-time tag into epoch milliseconds through Joda-Time.
 */
package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;

/** The M3U/HLS tags the parser knows. */
final class PlaylistTags {

	static final class Patterns {
		/** key="value" of #EXTM3U and #EXTINF lines. */
		static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)\\s*=\\s*\"([^\"]*)\"");
		/**
		 * Group 1 is the duration, which may be negative or fractional, for example -1 or 10.5;
		 * group 2 is the rest of the line, attributes and title together.
		 */
		static final Pattern EXTINF = Pattern.compile("^#EXTINF:\\s*(-?\\d+(?:\\.\\d+)?)(.*)$");
		/** KEY=value or KEY="value" of #EXT-X-STREAM-INF. */
		static final Pattern STREAM_ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(\"[^\"]*\"|[^,]*)");
		static final Pattern TARGET_DURATION = Pattern.compile("^#EXT-X-TARGETDURATION:\\s*(\\d+)");
		static final Pattern MEDIA_SEQUENCE = Pattern.compile("^#EXT-X-MEDIA-SEQUENCE:\\s*(\\d+)");
		static final Pattern PROGRAM_DATE_TIME = Pattern.compile("^#EXT-X-PROGRAM-DATE-TIME:\\s*(\\S+)");
		/**
		 * Group 1 is the method, group 3 the quoted URI when present, and group 4 any further
		 * attributes, starting with their comma.
		 */
		static final Pattern KEY = Pattern.compile("^#EXT-X-KEY:METHOD=([^,]+)(,\\s*URI=\"([^\"]*)\")?(,.*)?$");
		static final Pattern VLC_OPT = Pattern.compile("^#EXTVLCOPT:\\s*(.*)$");

		/** The ISO 8601 date of #EXT-X-PROGRAM-DATE-TIME, in ms since 1970. */
		static long parseProgramDateTime(String line, int lineNumber) throws PlaylistParseException {
			Matcher m = PROGRAM_DATE_TIME.matcher(line);
			try {
				if (m.find()) {
					// Joda's DateTime(Object) parses an ISO 8601 string and throws
					// IllegalArgumentException on a malformed one, which is rethrown as a parse
					// error.
					return new DateTime(m.group(1)).getMillis();
				}
			} catch (IllegalArgumentException e) {
				throw new PlaylistParseException(line, lineNumber, e);
			}
			// Reached when the line does not start with the tag.
			throw new PlaylistParseException(line, lineNumber, "#EXT-X-PROGRAM-DATE-TIME illegal");
		}
	}
}
