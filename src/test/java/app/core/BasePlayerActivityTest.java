/*
 * Plays media in XMTVPlayer through BasePlayerActivity and checks its controller, visualizer, HTTP
 * streaming, seeking, rotation lock, end panel and back button. play() keeps the
 * ActivityController in screen so a test can drive the rest of the lifecycle, and idle() moves the
 * main looper's clock by whole seconds, the unit the time labels show. The tests read the shadowed
 * android MediaPlayer behind videoView for its data source and state, and compare times through
 * the mm:ss labels or getCurrentPosition in seconds.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalnovex.visualizer.VisualizerView;
import com.sun.net.httpserver.HttpServer;
import com.torbevia.videoplayer.ads.R;

import org.drararen.videoplayer.StartApp;
import org.drararen.videoplayer.XMTVPlayer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The player, started as the app's lists start it (path, name, innercall=1). As the host, the test
 * tells android's player that each media lasts 60 s and gives the video its surface.
 */
@RunWith(RobolectricTestRunner.class)
public class BasePlayerActivityTest {

	/**
	 * Any path plays, as the media info provider answers for every source.
	 */
	private static final String FILE = "/sdcard/Movies/clip.mp4";
	/**
	 * Set by play(), so it holds the last player started when a test plays twice.
	 */
	private ActivityController<XMTVPlayer> screen;

	@Before
	public void mediaLasts60s() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	private BasePlayerActivity play(String path) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), XMTVPlayer.class)
				.putExtra("path", path).putExtra("name", "Clip").putExtra("innercall", 1);
		screen = Robolectric.buildActivity(XMTVPlayer.class, intent).setup();
		StartApp.createSurfaces(screen.get().getWindow().getDecorView());
		// Two seconds let the player prepare and start.
		idle(2);
		return screen.get();
	}

	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static String text(BasePlayerActivity player, int id) {
		return ((TextView) player.findViewById(id)).getText().toString();
	}

	@Test
	public void playsALocalFileWithItsController() {
		BasePlayerActivity player = play(FILE);

		// The shadow of the android MediaPlayer wrapped by videoView's player.
		ShadowMediaPlayer android = shadowOf(player.videoView.mMediaPlayer.getSystemAudioTrack());
		assertEquals(DataSource.toDataSource(FILE), android.getDataSource());
		assertTrue(player.videoView.isPlaying());
		assertTrue(player.mediaController.isShowing());
		assertEquals("Clip", text(player, R.id.mediacontroller_file_name));
		// The provider's 60000 ms shows as 01:00.
		assertEquals("01:00", text(player, R.id.mediacontroller_time_total));
		idle(2);
		// Two more seconds of idle move the current time label to 00:03.
		assertEquals("00:03", text(player, R.id.mediacontroller_time_current));

		// Destroying the activity releases the player: the field is cleared and android's player
		// reaches END.
		screen.pause().stop().destroy();
		assertNull(player.videoView.mMediaPlayer);
		assertEquals(ShadowMediaPlayer.State.END, android.getState());
	}

	/**
	 * Draws the view into an ARGB bitmap of the same size for a pixel comparison; a view of zero
	 * width or height would make createBitmap throw.
	 */
	private static Bitmap pixels(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anAudioStreamShowsTheVisualizerDrawing() {
		BasePlayerActivity player = play("/sdcard/Music/song.mp3");
		assertTrue(player.visualizerView.isShown());
		// An audio file gets three renderers.
		assertEquals(3, player.visualizerView.renderers.size());

		// StartApp.captureSound runs on the window before the drawing is compared.
		StartApp.captureSound(player.getWindow().getDecorView());
		// A new visualizer laid out at the same size is the blank reference, and the playing one
		// must differ from it.
		VisualizerView blank = new VisualizerView(player);
		blank.layout(0, 0, player.visualizerView.getWidth(), player.visualizerView.getHeight());
		assertFalse(pixels(player.visualizerView).sameAs(pixels(blank)));
	}

	@Test
	public void playsAnHttpStream() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		List<String> requests = new ArrayList<>();
		// Records each requested path and answers with 1024 zero bytes.
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI().getPath());
			exchange.sendResponseHeaders(200, 1024);
			exchange.getResponseBody().write(new byte[1024]);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/live/clip.mp4";
		// the host's player reads the stream
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			try (InputStream in = new URL(url).openStream()) {
				in.readAllBytes();
				return new ShadowMediaPlayer.MediaInfo(60000, 0);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
		try {
			BasePlayerActivity player = play(url);

			// Exactly one request, for the stream's path.
			assertEquals(List.of("/live/clip.mp4"), requests);
			assertEquals(DataSource.toDataSource(url), shadowOf(player.videoView.mMediaPlayer.getSystemAudioTrack()).getDataSource());
			assertTrue(player.videoView.isPlaying());
			assertEquals("01:00", text(player, R.id.mediacontroller_time_total));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void pauseResumeAndSeek() {
		BasePlayerActivity player = play(FILE);

		// One click pauses, and a second click two seconds later resumes.
		player.findViewById(R.id.mediacontroller_play_pause).performClick();
		assertFalse(player.videoView.isPlaying());
		idle(2);
		player.findViewById(R.id.mediacontroller_play_pause).performClick();
		assertTrue(player.videoView.isPlaying());

		SeekBar seekBar = player.findViewById(R.id.mediacontroller_seekbar);
		// Progress 500 moves to 00:30, half of the 60 s clip.
		shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 500, true);
		assertEquals("00:30", text(player, R.id.mediacontroller_time_current));
		idle(1);
		// One more second of playback puts the position at 31 s.
		assertEquals(31, player.videoView.getCurrentPosition() / 1000);
	}

	@Test
	public void theRotationSettingLocksTheScreenAndTheControlsChangeIt() {
		// Orientation 2 is saved globally before the player opens.
		PlayerSettings settings = new PlayerSettings(RuntimeEnvironment.getApplication(), "");
		settings.orientation = 2;
		settings.saveGlobalPreferences();
		BasePlayerActivity player = play(FILE);
		// With setting 2 the player opens locked in portrait.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
		assertTrue(player.screenLocked);

		// The lock button toggles between sensor, unlocked, and the saved portrait, locked.
		player.findViewById(R.id.mediacontroller_lockscreen).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, player.getRequestedOrientation());
		assertFalse(player.screenLocked);
		player.findViewById(R.id.mediacontroller_lockscreen).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
		assertTrue(player.screenLocked);

		// Rotate switches to landscape and keeps the screen locked.
		player.findViewById(R.id.mediacontroller_rotate).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
		assertTrue(player.screenLocked);
	}

	@Test
	public void theEndPanelReplaysOrLeaves() {
		BasePlayerActivity player = play(FILE);
		// Sixty seconds play the clip to its end: the end panel shows and the controller hides.
		idle(60);
		assertTrue(player.infoController.showing);
		assertFalse(player.mediaController.isShowing());

		// Replay hides the panel and restarts from zero, so one second later the position is 1 s.
		player.infoController.findViewById(R.id.imageReplay).performClick();
		assertFalse(player.infoController.showing);
		idle(1);
		assertTrue(player.videoView.isPlaying());
		assertEquals(1, player.videoView.getCurrentPosition() / 1000);

		idle(60);
		assertTrue(player.infoController.showing);
		// Exit on the end panel finishes the player.
		player.infoController.findViewById(R.id.imageExit).performClick();
		assertTrue(player.isFinishing());
	}

	@Test
	public void backLeavesWhenPressedTwiceOrAtOnceWithoutThePrompt() {
		BasePlayerActivity player = play(FILE);
		// The first back only shows the prompt toast; the second one finishes.
		player.onBackPressed();
		assertFalse(player.isFinishing());
		assertEquals(player.getString(R.string.dialog_press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
		player.onBackPressed();
		assertTrue(player.isFinishing());

		// With checkBoxNoExitPrompt set, a single back finishes a newly opened player.
		new PrefsStore(player, StringTable.get(StringTable.PREFS_NAME)).preferences.edit()
				.putBoolean(PrefsStore.key("checkBoxNoExitPrompt"), true).commit();
		BasePlayerActivity again = play(FILE);
		again.onBackPressed();
		assertTrue(again.isFinishing());
	}

}
