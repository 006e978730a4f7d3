/*
 * Parses M3U or M3U8 text line by line into an unmodifiable list of entries, along with the end
 * marker, target duration and media sequence number. Each trimmed #EXT line updates the shared
 * EntryBuilder, the header values or the current key. Other # lines are only logged. Any other
 * non-empty line is a URL. It becomes an M3uEntry when the builder holds a title and the URL
 * passes the scheme check, and then the builder is reset for the next entry.
 */
package app.core;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.logging.Level;
import java.util.regex.Matcher;

public final class M3uPlaylist implements Iterable<PlaylistElement> {

	public final List<PlaylistElement> elements;
	private int mediaSequenceNumber;

	public static M3uPlaylist parse(final StringReader reader) {
		try {
			PlaylistFormat format = PlaylistFormat.M3U8;
			int lineNumber = 0;
			// Header defaults: no EPG URL and a shift of "auto". #EXTM3U attributes replace them,
			// and they are passed to every #EXTINF parse.
			String epgUrl = "";
			String tvgShift = "auto";
			final PlaylistLineParser part = new PlaylistLineParser(format);
			final Scanner scanner = new Scanner(reader);
			List<PlaylistElement> elements = new ArrayList<>(10);
			EntryBuilder builder = new EntryBuilder();
			// -1 marks a tag not yet seen, so a second occurrence can be rejected.
			int targetDuration = -1;
			int mediaSequenceNumber = -1;
			// The current key applies to every later URL until another #EXT-X-KEY line replaces
			// it; METHOD NONE clears it.
			M3uEntry.Key key = null;
			boolean endFound = false;
			while (scanner.hasNextLine()) {
				// Blank lines are skipped but still counted, so reported line numbers start at 0
				// and include blank lines.
				final String line = scanner.nextLine().trim();
				if (line.length() > 0)
					if (line.startsWith("#EXT")) {
						if (line.startsWith("#EXTM3U")) {
							Matcher m = PlaylistTags.Patterns.ATTRIBUTE.matcher(line);
							while (m.find()) {
								String name = m.group(1).toLowerCase(Locale.ENGLISH).trim();
								String value = m.group(2).trim();
								if (name.equals("tvg-shift"))
									tvgShift = value;
								// Each matching attribute overwrites epgUrl, so when both url-tvg
								// and url-epg appear, the one later in the header line wins.
								if (name.equals("url-tvg"))
									epgUrl = value;
								if (name.equals("url-epg"))
									epgUrl = value;
							}
						} else if (line.startsWith("#EXTINF"))
							PlaylistLineParser.parseExtInf(line, lineNumber, builder, epgUrl, tvgShift);
						else if (line.startsWith("#EXT-X-ENDLIST")) {
							endFound = true;
						} else if (line.startsWith("#EXT-X-TARGETDURATION")) {
							if (targetDuration != -1) {
								throw new PlaylistParseException(line, lineNumber,
										"#EXT-X-TARGETDURATION duplicated");
							}
							targetDuration = (int) PlaylistLineParser.parseNumber(line, lineNumber,
									PlaylistTags.Patterns.TARGET_DURATION, "#EXT-X-TARGETDURATION");
						} else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE")) {
							if (mediaSequenceNumber != -1) {
								throw new PlaylistParseException(line, lineNumber,
										"#EXT-X-MEDIA-SEQUENCE duplicated");
							}
							mediaSequenceNumber = (int) PlaylistLineParser.parseNumber(line, lineNumber,
									PlaylistTags.Patterns.MEDIA_SEQUENCE, "#EXT-X-MEDIA-SEQUENCE");
						} else if (line.startsWith("#EXT-X-PROGRAM-DATE-TIME")) {
							builder.programDateTime = PlaylistTags.Patterns.parseProgramDateTime(line, lineNumber);
						} else if (line.startsWith("#EXT-X-STREAM-INF")) {
							if(!part.parseStreamInf(builder, line)){
								throw new PlaylistParseException(line, lineNumber,
										"Failed to parse EXT-X-STREAM-INF element");
							}
						} else if (line.startsWith("#EXT-X-KEY")) {
							Matcher matcher = PlaylistTags.Patterns.KEY.matcher(line);
							if (!matcher.find() || !matcher.matches() || matcher.groupCount() <= 0) {
								throw new PlaylistParseException(line, lineNumber, "illegal input: " + line);
							}
							String methodStr = matcher.group(1);
							String uri = matcher.group(3);
							// The key is kept here and copied onto the builder only when a URL
							// line arrives.
							key = methodStr.equalsIgnoreCase("none") ? null : new M3uEntry.Key
									(uri != null ? uri.trim() : null, methodStr);
						} else if (line.startsWith("#EXTVLCOPT")) {
							if (line.length() > 1) {
								Matcher m = PlaylistTags.Patterns.VLC_OPT.matcher(line);
								if (m.find()) {
									String vlcop = "";
									if (m.group(1) == null) {
										vlcop = "";
									} else {
										vlcop = m.group(1);
									}
									if (vlcop.isEmpty() == false) {
										try {
											// With no '=', indexOf returns -1, so name is empty
											// and value is the whole option.
											String value = vlcop.substring(vlcop.indexOf("=") + 1);
											String name = vlcop.substring(0, vlcop.indexOf("=") + 1);
											// A value that decoding leaves unchanged is treated as
											// raw and gets encoded. For example,
											// "http-user-agent=My Player" becomes
											// "http-user-agent=My+Player". Values that are already
											// encoded are kept as they are, and so are values that
											// cannot be decoded, such as "100%".
											if (value.equals(URLDecoder.decode(value, "UTF-8"))) {
												value = URLEncoder.encode(value, "UTF-8");
												vlcop = name + value;
											}
										} catch (final UnsupportedEncodingException | IllegalArgumentException ex) {
										}
										// Options build up with leading spaces and are appended to
										// the next URL.
										builder.options += " " + vlcop;
									}
								}
							}
						} else {
							part.logger.log(Level.FINE, "Unknown: '" + line + "'");
						}
					} else if (line.startsWith("#")) {
						if (part.logger.isLoggable(Level.FINEST))
							part.logger.log(Level.FINEST, "----- Comment: " + line);
					} else {
						builder.url = line.trim() + builder.options;
						builder.key = key;
						if (builder.title != null) {
							boolean parseExtInf = true;
							// A line starting with "xmtv" is accepted without the scheme check.
							if (line.startsWith("xmtv"))
								parseExtInf = false;
							else {
								String url = line.trim().toLowerCase(Locale.ENGLISH);
								// The lowercased line must begin with a listed scheme and "://".
								// "rtmp.?.?" also admits names up to two characters longer, such
								// as rtmpe; a bare path is dropped.
								if (url.matches("^(nb|file|xmtv|varhost|sechost|abcdefg|httphost|acestream|ace|torrent|httpopt|http|https|udp|rtsp|mms|mmsh|rtmp.?.?|rtmp):\\/\\/.*")) {
									parseExtInf = false;
								}
							}

							if (parseExtInf == false && line.trim().length() > 6) {
								PlaylistElement ext = new M3uEntry(builder.id, builder.key, builder.duration, builder.url,
										builder.title, builder.programDateTime, builder.tvgName, builder.tvgLogo,
										builder.group, builder.tvgId, builder.epgId, builder.extra);
								elements.add(ext);
							}
						}
						// The reset runs after every URL line, whether or not an entry was added,
						// so one entry's tags never reach the next. The key is reapplied from key
						// on the next URL.
						builder.duration = 0;
						builder.url = null;
						builder.title = null;
						builder.programDateTime = -1;
						builder.options = "";
						builder.tvgId = "";
						builder.tvgName = "";
						builder.tvgLogo = "";
						builder.group = "";
						builder.extra = "";
						builder.id = null;
						builder.key = null;
					}
				lineNumber++;
			}
			// The caller gets a read-only view of the parsed entries.
			return new M3uPlaylist(Collections.unmodifiableList(elements), endFound,
					targetDuration, mediaSequenceNumber);
		} catch (Throwable thrown) {
			// sneakyThrow never returns; the throw only lets parse end without a return value.
			throw sneakyThrow(thrown);
		}
	}

	private M3uPlaylist(final List<PlaylistElement> elements, boolean endFound,
	                    int targetDuration, int mediaSequenceNumber) {
		if (elements == null) {
			throw new NullPointerException("elements");
		}

		this.targetDuration = targetDuration;
		this.elements = elements;
		this.endSet = endFound;
		this.mediaSequenceNumber = mediaSequenceNumber;
	}

	@Override
	public final Iterator<PlaylistElement> iterator() {
		return elements.iterator();
	}

	private final int targetDuration;

	private final boolean endSet;

	@Override public final String toString() {
		return "PlayListImpl{" +
				"elements=" + elements +
				", endSet=" + endSet +
				", targetDuration=" + targetDuration +
				", mediaSequenceNumber=" + mediaSequenceNumber +
				'}';
	}

	// Rethrows checked parse errors without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased, so any Throwable passes through as itself.
		throw (T) thrown;
	}
}
