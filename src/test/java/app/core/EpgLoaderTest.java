/*
 * Feeds XMLTV guides to EpgLoader.load from a gzipped local file, from a local HTTP server and
 * from sources that cannot be read, and checks the map of channels to programmes it returns. The
 * third argument acts as an expiry in hours for the copy kept in the app's cache directory, and 0
 * forces a fresh read.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.epgview.EPGChannel;
import com.epgview.EPGEvent;
import com.sun.net.httpserver.HttpServer;

import org.drararen.videoplayer.LocalServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EpgLoaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * A null stop leaves the stop attribute out.
	 */
	private static String programme(String channel, String start, String stop, String title) {
		return "<programme start=\"" + start + "\"" + (stop == null ? "" : " stop=\"" + stop + "\"") + " channel=\"" + channel + "\"><title>" + title + "</title></programme>";
	}

	private File write(String name, String text) throws Exception {
		File file = new File(folder.getRoot(), name);
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		return file;
	}

	/**
	 * Title of the first event of the first channel.
	 */
	private static String firstTitle(Map<EPGChannel, List<EPGEvent>> guide) {
		return guide.values().iterator().next().get(0).title;
	}

	@Test
	public void readsChannelsAndProgrammesOfAGzippedGuideWithTheirTimeOffsets() throws Exception {
		String xml = "<?xml version=\"1.0\"?><tv>"
				+ "<channel id=\"b\"><display-name>Bee</display-name><display-name>B</display-name><icon src=\"http://127.0.0.1/b.png\"/></channel>"
				+ "<channel id=\"a\"><display-name>Ay</display-name></channel>"
				+ programme("b", "20240301183000 +0100", "20240301193000 +0100", "Evening")
				+ programme("b", "20240301233000 -0530", "20240302010000 -0530", "Late")
				+ programme("b", "20240301120000", "20240301130000", "Noon, no offset")
				+ programme("b", "20240301140000 +0000", null, "No stop")
				+ programme("x", "20240301120000 +0000", "20240301130000 +0000", "Unknown channel")
				+ "</tv>";
		File file = new File(folder.getRoot(), "guide.xml.gz");
		try (OutputStream out = new GZIPOutputStream(new FileOutputStream(file))) {
			out.write(xml.getBytes("UTF-8"));
		}

		// The file is gzip-compressed, so the loader must unpack it before parsing.
		Map<EPGChannel, List<EPGEvent>> guide = EpgLoader.load(context, file.getAbsolutePath(), 0);

		List<EPGChannel> channels = new ArrayList<EPGChannel>(guide.keySet());
		// Only channel elements make channels, so the programme for x adds none; the map keeps the
		// order of the file, b before a.
		assertEquals(2, channels.size());
		// Of two display-name elements, the first gives the name.
		assertEquals("Bee", channels.get(0).name);
		assertEquals("http://127.0.0.1/b.png", channels.get(0).imageURL);
		assertEquals("Ay", channels.get(1).name);
		assertNull(channels.get(1).imageURL);
		// A declared channel with no programmes still appears, with an empty list.
		assertTrue(guide.get(channels.get(1)).isEmpty());
		List<EPGEvent> events = guide.get(channels.get(0));
		// Four programmes name b, but the one without a stop is left out.
		assertEquals(3, events.size());
		assertEquals("Evening", events.get(0).title);
		assertEquals(1709314200000L, events.get(0).start); // 2024-03-01 17:30 UTC
		// Stop 19:30 at +0100 is one hour, 3600000 ms, after the start.
		assertEquals(1709317800000L, events.get(0).end);
		// 23:30 at -0530 adds five and a half hours and so crosses into the next day.
		assertEquals(1709355600000L, events.get(1).start); // 2024-03-02 05:00 UTC
		// A time with no offset is expected as that same wall time in UTC.
		assertEquals(1709294400000L, events.get(2).start); // 2024-03-01 12:00 UTC
	}

	@Test
	public void reloadsAnExpiredCopyAndAlwaysWithExpiryZero() throws Exception {
		// Serves the temporary folder over HTTP on a free port, so each rewrite of guide.xml is
		// what the next download sees.
		HttpServer server = LocalServer.serve(folder.getRoot(), 0);
		try {
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/guide.xml";
			String channel = "<channel id=\"c\"><display-name>C</display-name></channel>";
			write("guide.xml", "<tv>" + channel + programme("c", "20240301120000", "20240301130000", "First") + "</tv>");
			assertEquals("First", firstTitle(EpgLoader.load(context, url, 12)));

			write("guide.xml", "<tv>" + channel + programme("c", "20240301120000", "20240301130000", "Second") + "</tv>");
			// Ageing every cached file to 13 hours puts it past the 12-hour expiry, so the next
			// load fetches Second instead of the stale First.
			for (File cached : context.getCacheDir().listFiles()) {
				cached.setLastModified(System.currentTimeMillis() - 13 * 3600000L);
			}
			assertEquals("Second", firstTitle(EpgLoader.load(context, url, 12)));

			write("guide.xml", "<tv>" + channel + programme("c", "20240301120000", "20240301130000", "Third") + "</tv>");
			// With expiry 0 the cached copy is skipped even though it is fresh.
			assertEquals("Third", firstTitle(EpgLoader.load(context, url, 0)));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void aSourceThatCannotBeReadGivesAnEmptyGuide() throws Exception {
		assertTrue(EpgLoader.load(context, new File(folder.getRoot(), "missing.epg").getAbsolutePath(), 0).isEmpty());
		String badTime = "<tv><channel id=\"c\"><display-name>C</display-name></channel>" + programme("c", "noon", "20240301130000", "T") + "</tv>";
		// One start time that cannot be parsed empties the whole guide, not just that programme.
		assertTrue(EpgLoader.load(context, write("bad.epg", badTime).getAbsolutePath(), 0).isEmpty());
		assertTrue(EpgLoader.load(context, "", 6).isEmpty());
	}

}
