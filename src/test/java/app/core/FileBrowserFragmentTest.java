/*
 * Exercises the main screen's Files page over a temporary folder set as external storage: browsing
 * into folders and back, reopening the last folder, opening files by extension, playing a
 * clipboard URL and playing a whole folder. Folder scans go through AsyncTask, whose executor is
 * swapped so they run inline, or are held back to finish after the screen is destroyed. Each test
 * builds its screen with open, which stores the controller and activity in fields that started and
 * the lifecycle test then use.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torbevia.videoplayer.ads.R;

import org.drararen.filelistview.FileListView;
import org.drararen.videoplayer.DrararenMainActivity;
import org.drararen.videoplayer.EPGActivity;
import org.drararen.videoplayer.StartApp;
import org.drararen.videoplayer.XMTVPlayer;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserFragmentTest {

	@Rule
	public TemporaryFolder temporary = new TemporaryFolder();

	/**
	 * Temporary folder that every test treats as the external storage root.
	 */
	private File root;
	private ActivityController<DrararenMainActivity> controller;
	private DrararenMainActivity main;

	/** The default root: Empty/, Movies/ (clip.mp4, notes.txt, song.mp3, sub/deep.MKV), guide.epg, list.m3u. */
	@Before
	public void folders() throws Exception {
		root = temporary.getRoot();
		for (String name : new String[] { "Empty/readme.txt", "Movies/clip.mp4", "Movies/notes.txt", "Movies/song.mp3",
				"Movies/sub/deep.MKV", "guide.epg", "list.m3u" }) {
			// Parent folders are made first; Empty holds only a text file, so it has no media.
			new File(root, name).getParentFile().mkdirs();
			new File(root, name).createNewFile();
		}
		ShadowEnvironment.setExternalStorageDirectory(root.toPath());
		// the folder scan runs at once
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** The main screen, turned to its Files page. */
	private FileListView open() {
		controller = Robolectric.buildActivity(DrararenMainActivity.class).setup();
		main = controller.get();
		ViewPager pager = main.findViewById(R.id.pager);
		// The Files page is found by its title rather than by a fixed index.
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			if (main.getString(R.string.page_header_files).equals(pager.getAdapter().getPageTitle(i))) {
				pager.setCurrentItem(i, false);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return pager.findViewById(R.id.fileListView);
	}

	private static List<String> names(FileListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Names come from the adapter's items, so rows out of view are included.
			names.add(list.getAdapter().getItem(i).name);
		}
		return names;
	}

	private static void tap(FileListView list, String name) {
		// The row is found by its index among the adapter's names and tapped through the
		// Favourites helper, which scrolls it into view first.
		FavoritesPageTest.tap(list, names(list).indexOf(name));
	}

	/** Taps the play button of the folder's row. */
	private static void play(FileListView list, String folder) {
		// Only the list's visible children are searched, so the folder's row must be on screen.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (folder.equals(((TextView) row.findViewById(R.id.textFileName)).getText().toString())) {
				StartApp.touch(row.findViewById(R.id.ImageButtonPlayFolder), 50);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent started(Class<?> screen) {
		// Consumes the next started activity and fails unless it is the expected screen.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void browsesIntoAFolderAndBackUp() {
		FileListView list = open();
		// .. heads the list even at the default root.
		assertEquals(Arrays.asList("..", "Empty", "Movies", "guide.epg", "list.m3u"), names(list));

		tap(list, "Movies");
		// folders first, then by name whatever the case
		assertEquals(Arrays.asList("..", "sub", "clip.mp4", "notes.txt", "song.mp3"), names(list));
		tap(list, "..");
		assertEquals(Arrays.asList("..", "Empty", "Movies", "guide.epg", "list.m3u"), names(list));
		// a folder is opened, nothing started
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void reopensTheLastFolder() {
		tap(open(), "Movies");
		// Opening a folder records its path under the key path in the RecentFolderAccess
		// preferences, which the next open reads.
		assertEquals(new File(root, "Movies").getPath(), main.getSharedPreferences("RecentFolderAccess", Context.MODE_MULTI_PROCESS)
				.getString("path", null));

		FileListView list = open();
		// A fresh screen starts in Movies, the last folder opened.
		assertEquals(Arrays.asList("..", "sub", "clip.mp4", "notes.txt", "song.mp3"), names(list));

		// a folder gone since opens the default root
		tap(list, "sub");
		// Tapping sub made it the recorded folder; its file goes first so the folder can then be
		// deleted, leaving a recorded path that no longer exists.
		new File(root, "Movies/sub/deep.MKV").delete();
		new File(root, "Movies/sub").delete();
		assertEquals(Arrays.asList("..", "Empty", "Movies", "guide.epg", "list.m3u"), names(open()));
	}

	@Test
	public void opensVideosPlaylistsAndGuidesByExtension() {
		FileListView list = open();
		tap(list, "list.m3u");
		Intent player = started(XMTVPlayer.class);
		// The playlist goes to the player by absolute path, with its file name as title.
		assertEquals(new File(root, "list.m3u").getAbsolutePath(), player.getStringExtra("path"));
		assertEquals("list.m3u", player.getStringExtra("name"));
		assertEquals(1, player.getIntExtra("innercall", 0));

		tap(list, "guide.epg");
		Intent guide = started(EPGActivity.class);
		assertEquals(new File(root, "guide.epg").getAbsolutePath(), guide.getStringExtra("epgurl"));
		// The -1 default proves epgexpire is really set to 0, so a local guide is read anew each
		// time.
		assertEquals(0, guide.getIntExtra("epgexpire", -1));

		tap(list, "Movies");
		// The same list now shows Movies, where clip.mp4 sits.
		tap(list, "clip.mp4");
		assertEquals(new File(root, "Movies/clip.mp4").getAbsolutePath(), started(XMTVPlayer.class).getStringExtra("path"));
		// other files open nothing
		tap(list, "notes.txt");
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void playsAUrlFromTheClipboard() {
		open();
		((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE))
				.setPrimaryClip(ClipData.newPlainText("", "http://127.0.0.1:8089/live/news.m3u8"));
		shadowOf(main).clickMenuItem(R.id.action_play_url);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The URL dialog starts with the clipboard's text.
		assertEquals("http://127.0.0.1:8089/live/news.m3u8", ((EditText) dialog.findViewById(R.id.editTextUrl)).getText().toString());

		// with no name given, the URL's last segment names it
		dialog.findViewById(R.id.btnupdate).performClick();
		Intent player = started(XMTVPlayer.class);
		assertEquals("http://127.0.0.1:8089/live/news.m3u8", player.getStringExtra("path"));
		assertEquals("news.m3u8", player.getStringExtra("name"));
		assertEquals(1, player.getIntExtra("innercall", 0));
	}

	@Test
	public void playsAFolderAsAList() throws Exception {
		play(open(), "Movies");

		Intent player = started(XMTVPlayer.class);
		assertEquals("Movies", player.getStringExtra("name"));
		assertEquals(1, player.getIntExtra("innercall", 0));
		// A folder is sent as a JSON list in data instead of a single path.
		assertFalse(player.hasExtra("path"));
		// the folder's video and audio files, those of its subfolders too
		JSONArray data = new JSONArray(player.getStringExtra("data"));
		HashSet<String> entries = new HashSet<String>();
		for (int i = 0; i < data.length(); i++) {
			entries.add(data.getJSONObject(i).getString("title") + " " + data.getJSONObject(i).getString("uri"));
		}
		// Compared as sets, so the order does not matter; notes.txt stays out and the upper-case
		// MKV extension is accepted.
		assertEquals(new HashSet<String>(Arrays.asList("clip.mp4 " + new File(root, "Movies/clip.mp4").getAbsolutePath(),
				"song.mp3 " + new File(root, "Movies/song.mp3").getAbsolutePath(),
				"deep.MKV " + new File(root, "Movies/sub/deep.MKV").getAbsolutePath())), entries);
	}

	@Test
	public void aScanEndingAfterTheScreenClosedStartsNothing() {
		FileListView list = open();
		List<Runnable> later = new ArrayList<Runnable>();
		// The scan is queued instead of run, so it can only finish after the screen is destroyed.
		ShadowPausedAsyncTask.overrideExecutor(later::add);
		play(list, "Movies");

		controller.pause().stop().destroy();
		// The executor is restored before the queued tasks run, so any task they start runs
		// inline.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		new ArrayList<Runnable>(later).forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();

		// The scan, finishing after destroy, must not start the player.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void aFolderWithNoMediaStartsNothing() {
		play(open(), "Empty");

		assertNull(shadowOf(main).getNextStartedActivity());
		// Empty holds only readme.txt, so the scan finds no media and says so in a toast.
		assertEquals(main.getString(R.string.dialog_unable_find_media_content), ShadowToast.getTextOfLatestToast());
	}

}
