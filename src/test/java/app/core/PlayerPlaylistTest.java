/*
 * Drives the player activity under Robolectric with a playlist given either as a path or as a JSON
 * array of title/uri objects in the "data" extra. The path can be a local .m3u, the same file
 * fetched over HTTP, a missing file or a list with nothing to play. Each test then checks what
 * plays, what the playlist dialog lists, and how that dialog filters, switches layout and exits.
 * Every test goes through play(), which builds the activity, creates its surfaces and idles two
 * seconds so loading and the first start finish. The @Before hook must have run by then so media
 * lengths and AsyncTask execution are fixed. playing() turns the activity into a "title source"
 * string, and its two-argument overload builds the expected one, so a single assertEquals checks
 * both.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.torbevia.videoplayer.ads.R;

import org.drararen.videoplayer.LocalServer;
import org.drararen.videoplayer.StartApp;
import org.drararen.videoplayer.XMTVPlayer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The player's playlists, started as the Files page starts the player: an .m3u file or URL as
 * path, or a folder's files as data. Each media lasts 60 s.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerPlaylistTest {

	/**
	 * The sample list, whose three entries the tests expect in this order: News One, Sport Live,
	 * Day Film. The URL test serves this file's parent folder, so the same list is fetched over
	 * HTTP.
	 */
	private static final File LIST = new File("src/test/resources/playlist/list.m3u");

	@Before
	public void mediaLasts60s() {
		// MediaInfo(60000, 0) gives every data source a 60 000 ms length and no preparation delay,
		// so idling 60 s in a test reaches the end of the current entry.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Runs AsyncTask work on the calling thread when it is executed, so playlist loading
		// completes inside setup() and idle() instead of waiting on a background executor.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * The extra is "path" or "data". The fixed "name" extra "List" is the title reported when the
	 * source has no playlist entry, which the .m3u8 case at the end relies on.
	 */
	private static BasePlayerActivity play(String extra, String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), XMTVPlayer.class)
				.putExtra(extra, value).putExtra("name", "List").putExtra("innercall", 1);
		BasePlayerActivity player = Robolectric.buildActivity(XMTVPlayer.class, intent).setup().get();
		// Called after setup() and before idling, so the surfaces exist when the queued start-up
		// work runs.
		StartApp.createSurfaces(player.getWindow().getDecorView());
		// Every later check assumes playback has started within these two seconds.
		idle(2);
		return player;
	}

	private static void idle(int seconds) {
		// idleFor advances the paused main looper's clock and runs every task due in that span,
		// including the completion the shadow media player posts at the 60 s mark.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static String playing(BasePlayerActivity player) {
		assertTrue(player.videoView.isPlaying());
		// The shadow's DataSource toString is compared with DataSource.toDataSource(uri) from the
		// overload below, so both sides use the same string form.
		String source = shadowOf(player.videoView.mMediaPlayer.getSystemAudioTrack()).getDataSource().toString();
		TextView name = player.findViewById(R.id.mediacontroller_file_name);
		// the name has room in the controller, whatever buttons show
		assertTrue(name.getWidth() > 0);
		return name.getText() + " " + source;
	}

	private static String playing(String title, String uri) {
		return title + " " + DataSource.toDataSource(uri);
	}

	/** Opens the dialog with the controller's playlist button. */
	private static PlaylistOptionsFragment openList(BasePlayerActivity player) {
		// The cast below gives null if no fragment tagged "playlist" was added within the
		// one-second idle.
		player.findViewById(R.id.mediacontroller_playlist).performClick();
		idle(1);
		return (PlaylistOptionsFragment) player.getSupportFragmentManager().findFragmentByTag("playlist");
	}

	/** The rows shown: name / group. */
	private static List<String> rows(PlaylistOptionsFragment list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.adapter.getCount(); i++) {
			// A null convertView inflates a fresh row each time, so the result follows the
			// adapter's current, possibly filtered, data rather than what is laid out on screen.
			// Folder entries have no group, which gives rows like "a.mp4 / ".
			View row = list.adapter.getView(i, null, list.listView);
			rows.add(((TextView) row.findViewById(R.id.textViewName)).getText() + " / "
					+ ((TextView) row.findViewById(R.id.textViewGroup)).getText());
		}
		return rows;
	}

	@Test
	public void anM3uFileOrUrlPlaysItsFirstEntryAndListsThemAll() throws Exception {
		BasePlayerActivity player = play("path", LIST.getAbsolutePath());
		assertEquals(playing("News One", "http://127.0.0.1:8089/news.mp4"), playing(player));
		assertEquals(List.of("News One / News", "Sport Live / Sport", "Day Film / Films"), rows(openList(player)));

		// Port 0 lets the system choose a free port, which is read back from getAddress() to build
		// the URL.
		HttpServer server = LocalServer.serve(LIST.getParentFile(), 0);
		try {
			BasePlayerActivity fromUrl = play("path", "http://127.0.0.1:" + server.getAddress().getPort() + "/list.m3u");
			assertEquals(playing("News One", "http://127.0.0.1:8089/news.mp4"), playing(fromUrl));
			assertEquals(3, openList(fromUrl).adapter.getCount());
		} finally {
			// Inside finally, so a failed assertion still stops the server.
			server.stop(0);
		}
	}

	@Test
	public void aChosenEntryPlaysAndAtItsEndTheNext() {
		BasePlayerActivity player = play("path", LIST.getAbsolutePath());
		PlaylistOptionsFragment list = openList(player);
		// Position 1 is the second row, Sport Live.
		list.listView.performItemClick(null, 1, 1);
		idle(2);
		// Choosing an entry is expected to close the dialog.
		assertFalse(list.isAdded());
		assertEquals(playing("Sport Live", "http://127.0.0.1:8089/sport.mp4"), playing(player));

		// Sport Live's 60 000 ms run out, so the next entry, Day Film, is expected to play.
		idle(60);
		assertEquals(playing("Day Film", "file:///sdcard/Movies/day.mp4"), playing(player));
		assertFalse(player.infoController.showing);
		// Day Film is the last entry; once it ends, the info controller is expected to be showing.
		idle(60);
		assertTrue(player.infoController.showing);
	}

	@Test
	public void theFilterKeepsMatchingEntriesUntilCleared() {
		BasePlayerActivity player = play("path", LIST.getAbsolutePath());
		PlaylistOptionsFragment list = openList(player);
		EditText search = list.getView().findViewById(R.id.inputSearch);
		// "FILM" matches an entry written "Film"/"Films", so the filter ignores case.
		search.setText("FILM");
		assertEquals(List.of("Day Film / Films"), rows(list));
		list.getView().findViewById(R.id.btnClearFilter).performClick();
		assertEquals(3, list.adapter.getCount());

		search.setText("sport");
		assertEquals(List.of("Sport Live / Sport"), rows(list));
		// Position 0 now means Sport Live, not News One: item positions count the filtered rows.
		list.listView.performItemClick(null, 0, 0);
		idle(2);
		assertEquals(playing("Sport Live", "http://127.0.0.1:8089/sport.mp4"), playing(player));
	}

	@Test
	public void theListTurnsToAGridAndStaysOneWithUrlsAsSet() {
		BasePlayerActivity player = play("path", LIST.getAbsolutePath());
		PlaylistOptionsFragment list = openList(player);
		// imageViewType toggles between the list and the grid.
		list.getView().findViewById(R.id.imageViewType).performClick();
		assertEquals(View.VISIBLE, list.gridView.getVisibility());
		assertEquals(View.GONE, list.listView.getVisibility());
		TextView url = (TextView) list.adapter.getView(0, null, list.gridView).findViewById(R.id.textViewUrl);
		assertEquals(View.GONE, url.getVisibility());
		// The dialog is dismissed and the looper idled so that the next openList builds a new
		// fragment, which reads the setting changed below.
		list.dismiss();
		idle(1);

		// the setting checkBoxShowUri shows each entry's URL
		new PrefsStore(player, StringTable.get(StringTable.PREFS_NAME)).preferences.edit()
				.putBoolean(PrefsStore.key("checkBoxShowUri"), true).commit();
		// The grid layout chosen in the first dialog is expected to persist into this new one.
		PlaylistOptionsFragment again = openList(player);
		url = (TextView) again.adapter.getView(0, null, again.gridView).findViewById(R.id.textViewUrl);
		assertEquals("http://127.0.0.1:8089/news.mp4", url.getText().toString());
		assertEquals(View.VISIBLE, url.getVisibility());
		assertEquals(View.VISIBLE, again.gridView.getVisibility());
		assertEquals(View.GONE, again.listView.getVisibility());
		// A second click on the same icon switches back to the list.
		again.getView().findViewById(R.id.imageViewType).performClick();
		assertEquals(View.VISIBLE, again.listView.getVisibility());
	}

	@Test
	public void aFoldersFilesPlayAndBackShowsThemWithExit() {
		// Each object's title becomes a row name and its uri the source; no group is given.
		BasePlayerActivity player = play("data",
				"[{\"title\":\"a.mp4\",\"uri\":\"/sdcard/Movies/a.mp4\"},{\"title\":\"b.mp3\",\"uri\":\"/sdcard/Music/b.mp3\"}]");
		// The source is expected to be the plain path as given, not turned into a file: URI.
		assertEquals(playing("a.mp4", "/sdcard/Movies/a.mp4"), playing(player));

		// With a folder list, Back is expected to open the playlist dialog instead of leaving.
		player.onBackPressed();
		idle(1);
		PlaylistOptionsFragment list = (PlaylistOptionsFragment) player.getSupportFragmentManager().findFragmentByTag("playlist");
		assertEquals(List.of("a.mp4 / ", "b.mp3 / "), rows(list));
		View exit = list.getView().findViewById(R.id.imageExit);
		assertEquals(View.VISIBLE, exit.getVisibility());
		exit.performClick();
		idle(1);
		// The exit icon ends the activity.
		assertTrue(player.isFinishing());

		// with the setting off, Back leaves as for a single file
		new PrefsStore(player, StringTable.get(StringTable.PREFS_NAME)).preferences.edit()
				.putBoolean(PrefsStore.key("checkBoxShowPlayListOnBackPressed"), false).commit();
		// A single-entry list opened with the show-on-Back setting off.
		BasePlayerActivity again = play("data", "[{\"title\":\"a.mp4\",\"uri\":\"/sdcard/Movies/a.mp4\"}]");
		again.onBackPressed();
		// The first Back only shows the press-again toast.
		assertEquals(player.getString(R.string.dialog_press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPlaylistThatCannotBeReadOrHasNothingToPlayIsToldOf() throws Exception {
		// A file that does not exist: an error toast and the activity finishing are expected.
		BasePlayerActivity missing = play("path", new File(LIST.getParentFile(), "missing.m3u").getAbsolutePath());
		assertEquals(missing.getString(R.string.dialog_err_play_video), ShadowToast.getTextOfLatestToast());
		assertTrue(missing.isFinishing());

		File bare = File.createTempFile("bare", ".m3u");
		// A header and a single local entry; the test expects this list to be refused like a
		// missing one, with nothing playing.
		Files.writeString(bare.toPath(), "#EXTM3U\n#EXTINF:-1,Film\n/sdcard/Movies/film.mp4\n");
		// Clears the previous toast so the next assertion cannot pass on the missing-file toast.
		ShadowToast.reset();
		BasePlayerActivity empty = play("path", bare.getAbsolutePath());
		assertEquals(empty.getString(R.string.dialog_err_play_video), ShadowToast.getTextOfLatestToast());
		assertTrue(empty.isFinishing());
		assertFalse(empty.videoView.isPlaying());

		// an .m3u8 without entries is an HLS stream: it plays as it is
		File hls = File.createTempFile("live", ".m3u8");
		Files.writeString(hls.toPath(), "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\nseg1.ts\n");
		// With no list entry, the title is the "name" extra "List" and the source is the file path
		// itself.
		assertEquals(playing("List", hls.getAbsolutePath()), playing(play("path", hls.getAbsolutePath())));
	}
}
