/*
 * Feeds short playlists to M3uPlaylist.parse and checks the M3uEntry fields it fills, which lines
 * it drops and when it throws.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The parser's rules: IPTV attributes, VLC options, HLS stream info and keys, dropped lines. */
public class M3uPlaylistTest {

	/**
	 * Lines are joined with newlines and every parsed element is cast to M3uEntry, so any other
	 * element type would fail the test.
	 */
	private static List<M3uEntry> parse(String... lines) {
		List<M3uEntry> entries = new ArrayList<>();
		for (PlaylistElement element : M3uPlaylist.parse(new StringReader(String.join("\n", lines)))) {
			entries.add((M3uEntry) element);
		}
		return entries;
	}

	@Test
	public void attributesOfTheHeaderAndOfEachEntry() {
		List<M3uEntry> entries = parse("#EXTM3U url-tvg=\"http://127.0.0.1/a.xml\" url-epg=\"http://127.0.0.1/b.xml\" tvg-shift=\"2\"",
				"#EXTINF:-1 tvg-id=\"n1\" tvg-name=\"News 1\" tvg-logo=\"http://127.0.0.1/n.png\" group-title=\"News\" tvg-shift=\"-1\",News, first",
				"http://127.0.0.1/news.ts",
				"#EXTINF:5.5,Plain",
				"udp://239.0.0.1:1234");
		M3uEntry news = entries.get(0);
		// Only the first comma after the attributes ends them; later commas stay in the title.
		assertEquals("News, first", news.title);
		assertEquals("http://127.0.0.1/news.ts", news.url);
		assertEquals(-1, news.duration);
		// With both url-tvg and url-epg in the header, the guide URL taken is url-epg's, and the
		// entry's own tvg-shift of -1 wins over the header's 2.
		assertEquals("n1|News 1|http://127.0.0.1/n.png|News|-1|http://127.0.0.1/b.xml",
				String.join("|", news.tvgId, news.tvgName, news.tvgLogo, news.group, news.tvgShift, news.epgUrl));
		// nothing of the first entry leaks into the second; the header's shift and guide apply
		M3uEntry plain = entries.get(1);
		// A length of 5.5 loses its fraction.
		assertEquals(5, plain.duration);
		// Missing attributes come back as empty strings, not null, which String.join would print
		// as null.
		assertEquals("Plain|||||2|http://127.0.0.1/b.xml",
				String.join("|", plain.title, plain.tvgId, plain.tvgName, plain.tvgLogo, plain.group, plain.tvgShift) + "|" + plain.epgUrl);
	}

	@Test
	public void vlcOptionsAreAppendedToTheirEntryOnlyEncodedOnce() {
		List<M3uEntry> entries = parse("#EXTM3U", "#EXTINF:-1,A",
				"#EXTVLCOPT:http-user-agent=My Player", "#EXTVLCOPT:http-referrer=http%3A%2F%2F127.0.0.1%2F",
				"http://127.0.0.1/a", "#EXTINF:-1,B", "http://127.0.0.1/b");
		// Options join the URL with spaces; the space in My Player becomes +, and the already
		// encoded referrer keeps its %3A and %2F instead of being encoded twice.
		assertEquals("http://127.0.0.1/a http-user-agent=My+Player http-referrer=http%3A%2F%2F127.0.0.1%2F", entries.get(0).url);
		// Options gathered for A do not carry over to B.
		assertEquals("http://127.0.0.1/b", entries.get(1).url);
		// a value that cannot be decoded stays as written
		assertEquals("http://127.0.0.1/c volume=100%", parse("#EXTINF:-1,C", "#EXTVLCOPT:volume=100%", "http://127.0.0.1/c").get(0).url);
	}

	@Test
	public void streamInfoAndKeysOfAnHlsMasterPlaylist() {
		List<M3uEntry> entries = parse("#EXTM3U", "#EXT-X-KEY:METHOD=AES-128,URI=\"http://127.0.0.1/k\"",
				"#EXT-X-STREAM-INF:PROGRAM-ID=1,BANDWIDTH=800000,RESOLUTION=640x360,CODECS=\"avc1.4d401e,mp4a.40.2\"",
				"http://127.0.0.1/low.m3u8", "#EXT-X-KEY:METHOD=NONE",
				"#EXT-X-STREAM-INF:BANDWIDTH=2500000", "http://127.0.0.1/high.m3u8");
		// The title is the resolution when one is given, else the bandwidth, as the second entry
		// shows.
		assertEquals("640x360", entries.get(0).title);
		// streamInfo keeps the attribute text as written, quoted commas included.
		assertEquals("PROGRAM-ID=1,BANDWIDTH=800000,RESOLUTION=640x360,CODECS=\"avc1.4d401e,mp4a.40.2\"", entries.get(0).streamInfo);
		assertEquals("AES-128 http://127.0.0.1/k", entries.get(0).key.method + " " + entries.get(0).key.uri);
		assertEquals("2500000", entries.get(1).title);
		// METHOD=NONE clears the key for the entries after it.
		assertNull(entries.get(1).key);

		// A stream without BANDWIDTH throws, and so does a repeated target duration.
		assertThrows(PlaylistParseException.class, () -> parse("#EXT-X-STREAM-INF:RESOLUTION=640x360", "http://127.0.0.1/a"));
		assertThrows(PlaylistParseException.class, () -> parse("#EXT-X-TARGETDURATION:10", "#EXT-X-TARGETDURATION:10"));
	}

	@Test
	public void linesWithoutTitleSchemeOrLengthAreDropped() {
		List<M3uEntry> entries = parse("#EXTM3U", "http://127.0.0.1/untitled", "# a comment",
				"#EXTINF:-1,Relative", "films/a.mp4", "#EXTINF:-1,Bare", "/sdcard/a.mp4",
				"#EXTINF:-1,Unknown", "gopher://127.0.0.1/a", "#EXTINF:-1,Short", "nb://a",
				"#EXTINF:-1,Upper case", "HTTP://127.0.0.1/A", "#EXTINF:-1,Torrent", "acestream://0123abcd");
		assertEquals("Upper case HTTP://127.0.0.1/A|Torrent acestream://0123abcd",
				entries.get(0).title + " " + entries.get(0).url + "|" + entries.get(1).title + " " + entries.get(1).url);
		assertEquals(2, entries.size());
	}
}
