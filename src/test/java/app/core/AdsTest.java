/*
 * Drives the ad screens under Robolectric with the main looper's clock moved by hand: idle(n)
 * advances it n seconds, so timed closes and refreshes are checked just before and just after they
 * are due. Every media source reports a 60 s length, and play() opens the player with the extras
 * the app's lists use and gives it surfaces before 2 s pass. The banner rotation test serves ads
 * from a local HTTP server, passes its URL in the adserver system property and clears that
 * property in finally.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.torbevia.videoplayer.ads.R;

import org.drararen.videoplayer.DrararenMainActivity;
import org.drararen.videoplayer.StartApp;
import org.drararen.videoplayer.XMTVPlayer;
import org.example.adserver.AdServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * The ads: the ad web page, the banner panel over the player and the main screen's banner rotation.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	@Before
	public void mediaLasts60s() {
		// Each data source reports a 60000 ms duration and a 0 ms preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static BasePlayerActivity play(Intent intent) {
		BasePlayerActivity player = Robolectric.buildActivity(XMTVPlayer.class, intent).setup().get();
		// Surfaces are created by StartApp before the clock runs, and the 2 s of idle let playback
		// start.
		StartApp.createSurfaces(player.getWindow().getDecorView());
		idle(2);
		return player;
	}

	@Test
	public void adWebPageShowsItsUrlAndClosesAfter30sOrOnTheCloseBroadcast() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdWebActivity.class).putExtra("url", "http://127.0.0.1:8090/banner.html");
		AdWebActivity page = Robolectric.buildActivity(AdWebActivity.class, intent).setup().get();

		assertEquals("http://127.0.0.1:8090/banner.html", shadowOf((WebView) page.findViewById(R.id.AdswebView)).getLastLoadedUrl());
		// Still open at 29 s, finishing at 30 s.
		idle(29);
		assertFalse(page.isFinishing());
		idle(1);
		assertTrue(page.isFinishing());

		AdWebActivity closed = Robolectric.buildActivity(AdWebActivity.class, intent).setup().get();
		// The passive action's broadcast leaves the page open; only the close action's broadcast
		// finishes it.
		closed.sendBroadcast(new Intent(StringTable.decode(StringTable.passiveAction)));
		// idleFor with zero seconds still runs what is due now, which delivers the broadcast.
		idle(0);
		assertFalse(closed.isFinishing());
		closed.sendBroadcast(new Intent(StringTable.decode(StringTable.closeAction)));
		idle(0);
		assertTrue(closed.isFinishing());
	}

	@Test
	public void bannerPanelOverThePlayerHidesOnItsExitButton() {
		BasePlayerActivity player = play(new Intent(RuntimeEnvironment.getApplication(), XMTVPlayer.class)
				.putExtra("path", "/sdcard/clip.mp4").putExtra("name", "Clip").putExtra("innercall", 1));
		View banner = player.findViewById(R.id.adzoneplayer);
		// The panel is visible as soon as the player starts.
		assertEquals(View.VISIBLE, banner.getVisibility());
		// a tap on the panel shows it (its only way to show), then its exit button hides it
		long now = SystemClock.uptimeMillis();
		banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		player.findViewById(R.id.imageExit).performClick();

		assertEquals(View.GONE, banner.getVisibility());
		// Hiding the panel leaves playback running.
		assertTrue(player.videoView.isPlaying());
	}

	@Test
	public void bannerRotationReloadsTheBannerPageOfTheAdServer() throws Exception {
		// Port 0 picks a free port; the URL below is built from the port actually bound.
		HttpServer server = AdServer.start(0, "http://127.0.0.1:8089/ad.mp4");
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		try {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
			System.setProperty("adserver", url);
			DrararenMainActivity main = Robolectric.buildActivity(DrararenMainActivity.class).setup().get();
			shadowOf(Looper.getMainLooper()).idle();

			// The banner WebView is the first child of the ad container.
			WebView banner = (WebView) ((ViewGroup) main.findViewById(R.id.ad)).getChildAt(0);
			assertEquals(url + "banner.html", shadowOf(banner).getLastLoadedUrl());
			// Blanking the page shows whether it gets reloaded: after 59 s it is still blank.
			banner.loadUrl("about:blank");
			idle(59);
			assertEquals("about:blank", shadowOf(banner).getLastLoadedUrl());
			// the next refresh comes 60 to 90 s later
			idle(32);
			assertEquals(url + "banner.html", shadowOf(banner).getLastLoadedUrl());
		} finally {
			// Clears the property and stops the server even when an assertion fails, so later
			// tests see neither.
			System.clearProperty("adserver");
			server.stop(0);
		}
	}

}
