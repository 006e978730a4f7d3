/*
 * Checks the programme guide activity against XMLTV files served from a temporary folder by
 * LocalServer on a free local port. Each test writes a guide and opens EPGActivity with an intent
 * naming its source. It then taps rows of the EPG view through synthetic touch events and reads
 * what a TapRecorder reached. Programme times are built around the current clock, so each
 * programme is on at the middle of the screen.
 */
package org.drararen.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.epgview.EPG;
import com.epgview.EPGChannel;
import com.epgview.EPGClickListener;
import com.epgview.EPGEvent;
import com.sun.net.httpserver.HttpServer;
import com.torbevia.videoplayer.ads.R;

import org.joda.time.format.DateTimeFormat;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EPGActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private HttpServer server;
	private String host;

	@Before
	public void serve() throws Exception {
		// AsyncTask work runs inline, so loading the guide finishes within the idle in open().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Port 0 lets the system pick a free port, which is read back to build the host string.
		server = LocalServer.serve(folder.getRoot(), 0);
		host = "127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		// Stops at once, with no delay for open exchanges.
		server.stop(0);
	}

	/** An XMLTV guide whose channels each have one programme, "<name> now", from an hour ago to an hour ahead. */
	private File guide(String file, String... names) throws Exception {
		long now = System.currentTimeMillis();
		// XMLTV-style times: the date and time digits, then the zone offset.
		String start = DateTimeFormat.forPattern("yyyyMMddHHmmss Z").print(now - 3600000);
		String stop = DateTimeFormat.forPattern("yyyyMMddHHmmss Z").print(now + 3600000);
		StringBuilder xml = new StringBuilder("<tv>");
		for (String name : names) {
			// The channel id doubles as its display name, and each programme points at its channel
			// by that id.
			xml.append("<channel id=\"" + name + "\"><display-name>" + name + "</display-name></channel>");
			xml.append("<programme start=\"" + start + "\" stop=\"" + stop + "\" channel=\"" + name + "\"><title>" + name + " now</title></programme>");
		}
		File guide = new File(folder.getRoot(), file);
		Files.write(guide.toPath(), xml.append("</tv>").toString().getBytes("UTF-8"));
		return guide;
	}

	private static EPGActivity open(Intent intent) {
		// The component is set here, so the same helper takes both extras-only intents and the
		// ACTION_VIEW link.
		intent.setClass(RuntimeEnvironment.getApplication(), EPGActivity.class);
		EPGActivity activity = Robolectric.buildActivity(EPGActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static Intent source(String url, int expireHours) {
		// epgexpire is given in hours.
		return new Intent().putExtra("epgurl", url).putExtra("epgexpire", expireHours);
	}

	private static void tap(EPG epg, int x, int y) {
		long time = SystemClock.uptimeMillis();
		// A down and an up at the same point, 50 ms apart, make a tap; idling then delivers the
		// click.
		epg.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		epg.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What a tap on a row of the guide reaches: its channel, or the programme on at the middle of the screen (now). */
	private static String tapRow(EPGActivity activity, int row, boolean programme) {
		Resources res = activity.getResources();
		// Width of the channel column plus its margin; taps left of it hit a channel, taps right
		// of it the programmes.
		int column = res.getDimensionPixelSize(R.dimen.epg_channel_layout_width) + res.getDimensionPixelSize(R.dimen.epg_channel_layout_margin);
		int rowHeight = res.getDimensionPixelSize(R.dimen.epg_channel_layout_height) + res.getDimensionPixelSize(R.dimen.epg_channel_layout_margin);
		// A fresh recorder for each tap, so null means the tap reached nothing.
		TapRecorder recorder = new TapRecorder();
		activity.epgView.setEPGClickListener(recorder);
		// Channel taps use the middle of the column, and programme taps the middle of the rest.
		// For example, with a 100 px column on a 500 px view, x = 100 + 200 = 300. y skips the
		// time bar and lands in the middle of the given row.
		tap(activity.epgView, programme ? column + (activity.epgView.getWidth() - column) / 2 : column / 2,
				res.getDimensionPixelSize(R.dimen.epg_time_bar_height) + row * rowHeight + rowHeight / 2);
		return recorder.reached;
	}

	@Test
	public void showsTheGuideOfASourceOnTheLocalServer() throws Exception {
		guide("guide.xml", "One", "News");

		EPGActivity activity = open(source("http://" + host + "/guide.xml", 12));

		// Rows follow the order of the channels in the file: One is row 0, News row 1.
		assertEquals("News", tapRow(activity, 1, false));
		assertEquals("One now", tapRow(activity, 0, true));
		assertEquals("News now", tapRow(activity, 1, true));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void showsTheGuideOfAnEpgFile() throws Exception {
		File file = guide("films.epg", "Films");

		// An absolute file path, rather than a URL, is accepted as the source.
		EPGActivity activity = open(source(file.getAbsolutePath(), 0));

		assertEquals("Films now", tapRow(activity, 0, true));
	}

	@Test
	public void showsTheGuideOfAnEpgLink() throws Exception {
		guide("guide.xml", "Linked");

		EPGActivity activity = open(new Intent(Intent.ACTION_VIEW, Uri.parse("epg://" + host + "/guide.xml")));

		assertEquals("Linked now", tapRow(activity, 0, true));
	}

	@Test
	public void aSecondOpenWithinTheExpiryReadsTheCachedCopy() throws Exception {
		guide("guide.xml", "First");
		open(source("http://" + host + "/guide.xml", 12));
		// The served file now holds a different channel, but within the 12 h expiry the first copy
		// is still used.
		guide("guide.xml", "Second");

		EPGActivity again = open(source("http://" + host + "/guide.xml", 12));

		assertEquals("First now", tapRow(again, 0, true));
	}

	@Test
	public void aSourceThatCannotBeReadShowsAnEmptyGuide() {
		EPGActivity activity = open(source("http://" + host + "/missing.xml", 12));

		// The guide is empty, so taps on a channel and on a programme both reach nothing.
		assertNull(tapRow(activity, 0, false));
		assertNull(tapRow(activity, 0, true));
		assertFalse(activity.isFinishing());
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("epg"));
	}

	@Test
	public void resetScrollsBackToNow() throws Exception {
		guide("guide.xml", "One");
		EPGActivity activity = open(source("http://" + host + "/guide.xml", 12));
		EPG epg = activity.epgView;
		// The scroll position after opening is the one showing now; the test scrolls away and
		// expects the reset button to return there.
		int now = epg.getScrollX();
		epg.scrollTo(0, 0);

		Resources res = activity.getResources();
		// Distance from the right and bottom edges to the centre of the reset button: its margin
		// plus half its size.
		int corner = res.getDimensionPixelSize(R.dimen.epg_reset_button_margin) + res.getDimensionPixelSize(R.dimen.epg_reset_button_size) / 2;
		tap(epg, epg.getWidth() - corner, epg.getHeight() - corner);
		// The scroll animation runs over the next second, and computeScroll applies its final
		// position.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		epg.computeScroll();

		// A 2 px tolerance allows for rounding in the animated scroll.
		assertEquals(now, epg.getScrollX(), 2);
	}

	/** Remembers what the last tap on the guide reached. */
	static final class TapRecorder implements EPGClickListener {

		/**
		 * Overwritten by each callback; it stays null if no callback fires.
		 */
		String reached;

		@Override
		public void onChannelClicked(int channelPosition, EPGChannel channel) {
			reached = channel.name;
		}

		@Override
		public void onEventClicked(int channelPosition, int programPosition, EPGEvent event) {
			reached = event.title;
		}

		@Override
		public void onResetButtonClicked() {
			// The reset button reports the marker "reset" instead of a name.
			reached = "reset";
		}
	}

}
