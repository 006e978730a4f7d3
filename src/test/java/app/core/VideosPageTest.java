/*
 * Checks the Videos page of the main screen against a temporary folder of generated media files.
 * The media store provider indexes the folder named by the "videos" property, and the grid lists
 * the qualifying files with their modification time, duration and a cached thumbnail. Each test
 * opens the main activity, turns the pager to the Videos page and reads or clicks the grid.
 * AsyncTask work runs inline, so the listing is ready once the main looper is idle.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.torbevia.videoplayer.ads.R;

import org.drararen.videoplayer.DrararenMainActivity;
import org.drararen.videoplayer.XMTVPlayer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideosPageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Modification time in seconds given to every generated file; it is multiplied by 1000
	 * wherever milliseconds are needed.
	 */
	private static final long ADDED = 1700000000L;

	@Before
	public void mediaStoreListsTheFolder() throws Exception {
		// Points the media listing at this test's folder, so each test sees only the files it
		// writes there.
		System.setProperty("videos", folder.getRoot().getPath());
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		// AsyncTask work runs on the calling thread at once, so loading finishes inside the looper
		// idle in open().
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Every test starts with Holiday.mp4, 3725000 ms long.
		video("Holiday.mp4", 3725000);
	}

	/** An ISO media file whose movie header gives this length in ms. */
	private File video(String name, int length) throws Exception {
		// A moov box of 116 bytes (an 8-byte header plus 108) holding an mvhd box of 108 bytes.
		// After its header come version and flags, creation and modification time, timescale 1000
		// and the duration, and the rest stays zero. With timescale 1000 the duration is in ms.
		ByteBuffer moov = ByteBuffer.allocate(8 + 108).putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes());
		moov.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(length);
		File file = folder.newFile(name);
		Files.write(file.toPath(), moov.array());
		// setLastModified takes milliseconds.
		file.setLastModified(ADDED * 1000);
		return file;
	}

	/** The main screen, turned to its Videos page. */
	private static DrararenMainActivity open() {
		DrararenMainActivity main = Robolectric.buildActivity(DrararenMainActivity.class).setup().get();
		ViewPager pager = main.findViewById(R.id.pager);
		// Turns to the page whose title matches the Videos header, without animation; if no title
		// matches, the pager stays where it was.
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			if (main.getString(R.string.page_header_video).equals(pager.getAdapter().getPageTitle(i))) {
				pager.setCurrentItem(i, false);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private static List<String> names(DrararenMainActivity main) {
		GridView grid = main.findViewById(R.id.gridView1);
		List<String> names = new ArrayList<String>();
		// Only the grid's current child views are read, that is the cells laid out, in order.
		for (int i = 0; i < grid.getChildCount(); i++) {
			names.add(((TextView) grid.getChildAt(i).findViewById(R.id.textViewName)).getText().toString());
		}
		return names;
	}

	/**
	 * Depth-first search of the view tree for the first TextView whose text equals the given text;
	 * null if there is none.
	 */
	private static View withText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void listsTheVideosWithTheirThumbnails() throws Exception {
		// Left out: a 3gp file, a video of no length and a file that is no video.
		video("Phone.3gp", 5000);
		video("Empty.mp4", 0);
		Files.write(folder.newFile("notes.txt").toPath(), "notes".getBytes());
		// Robolectric has no video decoder: it hands ThumbnailUtils this frame.
		String path = new File(folder.getRoot(), "Holiday.mp4").getPath();
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000");
		Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		frame.eraseColor(Color.RED);
		// The frame is registered at half the length, 3725000 ms × 1000 / 2 = 1862500000 µs, the
		// middle of the video.
		ShadowMediaMetadataRetriever.addFrame(path, 3725000L * 1000 / 2, frame);

		DrararenMainActivity main = open();

		// Of the four files written, only Holiday.mp4 is listed.
		assertEquals(List.of("Holiday.mp4"), names(main));
		View cell = ((GridView) main.findViewById(R.id.gridView1)).getChildAt(0);
		assertEquals(new SimpleDateFormat("HH:mm:ss yyyy/MM/dd").format(new Date(ADDED * 1000)),
				((TextView) cell.findViewById(R.id.textViewCreated)).getText().toString());
		// 3725000 ms is 3725 s, which is 1 h 2 min 5 s, shown as 01:02:05.
		assertEquals("01:02:05", ((TextView) cell.findViewById(R.id.textDuration)).getText().toString());
		// The thumbnail is saved as a PNG in the cache folder, named after the encoded path.
		assertTrue(new File(main.getCacheDir(), LocationProvider.encodeName(path) + ".png").exists());
		ImageView thumbnail = cell.findViewById(R.id.icon);
		// The drawable appears only after the loaded image reaches the main thread. Up to 200
		// tries of 10 ms, about 2 s in all, are allowed.
		for (int i = 0; i < 200 && thumbnail.getDrawable() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// (32, 24) is the centre of the 64×48 red frame.
		assertEquals(Color.RED, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getPixel(32, 24));
	}

	@Test
	public void tapPlaysTheVideo() {
		DrararenMainActivity main = open();
		GridView grid = main.findViewById(R.id.gridView1);

		grid.performItemClick(grid.getChildAt(0), 0, 0);

		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(XMTVPlayer.class.getName(), started.getComponent().getClassName());
		assertEquals(new File(folder.getRoot(), "Holiday.mp4").getPath(), started.getStringExtra("path"));
		assertEquals("Holiday.mp4", started.getStringExtra("name"));
		assertEquals(1, started.getIntExtra("innercall", 0));
	}

	@Test
	public void reloadListsANewlyAddedFile() throws Exception {
		open();
		// Written after the first listing, so only a reload can pick it up.
		video("Trip.mp4", 60000);
		// The page shown again keeps the list it found.
		DrararenMainActivity main = open();
		assertEquals(List.of("Holiday.mp4"), names(main));

		// Clicks the view that shows the update label; with no such view, the null result fails
		// the test.
		withText(main.getWindow().getDecorView(), main.getString(R.string.dialog_update)).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(List.of("Holiday.mp4", "Trip.mp4"), names(main));
	}

}
