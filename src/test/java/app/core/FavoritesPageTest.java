/*
 * Drives the main screen's Favourites page through add, rename, delete and tap, and checks the
 * rows shown against DataManager.cacheManager.favoritesTable and the intents started. Its static
 * helpers take a pager page index, FAVORITES or GUIDES, and work on that page's ListView by
 * position; the backup and guide sources tests reuse them. After acting, the helpers idle the main
 * looper so dialogs, fragments and list updates are in place before the next call.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torbevia.videoplayer.ads.R;

import org.drararen.videoplayer.DrararenMainActivity;
import org.drararen.videoplayer.StartApp;
import org.drararen.videoplayer.XMTVPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The Favourites page of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesPageTest {

	/**
	 * Pager page indices of the Favourites and guide sources pages.
	 */
	static final int FAVORITES = 3;
	static final int GUIDES = 4;

	/** The main screen on one of its pages. */
	static DrararenMainActivity open(int page) {
		// Builds a fresh activity, so its lists are loaded again from what is stored.
		return show(Robolectric.buildActivity(DrararenMainActivity.class).setup().get(), page);
	}

	static DrararenMainActivity show(DrararenMainActivity main, int page) {
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(page, false);
		// Idling lets the pager create the page's fragment and finish pending work; false above
		// skips the smooth scroll.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** The page's list (the pager holds its neighbours too), from the page that the pager shows. */
	static ListView list(DrararenMainActivity main, int page) {
		// android:switcher:<pager id>:<page> is the tag FragmentPagerAdapter gives each page's
		// fragment, so this picks the page asked for and not a neighbour; that page must already
		// have been created by the pager.
		return (ListView) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView()
				.findViewById(R.id.FavotiteList);
	}

	static String names(ListView list) {
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder names = new StringBuilder();
		// Each row is built afresh with getView, so rows scrolled out of sight are read too; with
		// no rows the result is an empty string.
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			names.append(i > 0 ? "," : "").append(((TextView) row.findViewById(R.id.textViewName)).getText());
		}
		return names.toString();
	}

	/** Menu "Add URL": types the URL and the name into the dialog and confirms. */
	static void addUrl(DrararenMainActivity main, String url, String name) {
		shadowOf(main).clickMenuItem(R.id.action_play_url);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.editTextUrl)).setText(url);
		((TextView) dialog.findViewById(R.id.editTextStreamName)).setText(name);
		// The button must read Add, which tells this dialog apart from the rename dialog that
		// shares the button.
		assertEquals("Add", ((TextView) dialog.findViewById(R.id.btnupdate)).getText().toString());
		dialog.findViewById(R.id.btnupdate).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The list's row, scrolled into view and laid out. */
	static View row(ListView list, int position) {
		// setSelection scrolls the row into view, and 50 ms of looper time lets the list lay it
		// out before getChildAt.
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		// Children are only the visible rows, so the position is offset by the first visible one:
		// position 5 with rows 3 onward shown is child 2.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static void tap(ListView list, int position) {
		// A 50 ms touch is a plain tap; rename holds for 1000 ms to make a long press.
		StartApp.touch(row(list, position), 50);
	}

	/** Long press on a row: the rename dialog starts with the name and takes a new one. */
	static void rename(ListView list, int position, String oldName, String name) {
		StartApp.touch(row(list, position), 1000);
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView field = dialog.findViewById(R.id.editTextStreamName);
		assertEquals(oldName, field.getText().toString());
		field.setText(name);
		dialog.findViewById(R.id.btnupdate).performClick();
	}

	static void delete(ListView list, int position) {
		StartApp.touch(row(list, position).findViewById(R.id.imageButtonDelete), 50);
	}

	@Test
	public void addRenameAndDelete() {
		DrararenMainActivity main = open(FAVORITES);
		ListView list = list(main, FAVORITES);

		// The [b] tags and the tv@ prefix are not shown, though rename below still starts from the
		// stored text tv@ Sport.
		addUrl(main, "http://127.0.0.1:8080/news.m3u8", "[b]News[/b]");
		addUrl(main, "http://127.0.0.1:8080/sport.m3u8", "tv@ Sport");
		assertEquals("News,Sport", names(list));

		// Rename runs before delete so that position 1 still holds Sport.
		rename(list, 1, "tv@ Sport", "Sport HD");
		delete(list, 0);
		assertEquals("Sport HD", names(list));

		// What the page shows is what is stored.
		assertEquals("Sport HD", names(list(open(FAVORITES), FAVORITES)));
		// Row 0 is Sport once News is gone; a URL added from the menu is stored with class name
		// local.
		FavoriteItem stored = DataManager.cacheManager.favoritesTable.get(0);
		assertEquals("http://127.0.0.1:8080/sport.m3u8 local", stored.uri + " " + stored.classname);
	}

	@Test
	public void aTapPlaysTheFavourite() {
		DrararenMainActivity main = open(FAVORITES);
		addUrl(main, "http://127.0.0.1:8080/news.m3u8", "News");

		ListView list = list(main, FAVORITES);
		tap(list, 0);

		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(XMTVPlayer.class.getName(), started.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8080/news.m3u8", started.getStringExtra("path"));
		assertEquals("News", started.getStringExtra("name"));
		// getIntExtra falls back to 0 here, so 1 proves innercall was set.
		assertEquals(1, started.getIntExtra("innercall", 0));
	}

	@Test
	public void aDuplicateIsRefused() {
		DrararenMainActivity main = open(FAVORITES);
		addUrl(main, "http://127.0.0.1:8080/news.m3u8", "News");
		// Same URL under another name: the second add is refused and the first name kept.
		addUrl(main, "http://127.0.0.1:8080/news.m3u8", "News again");

		assertEquals("News", names(list(main, FAVORITES)));
		assertEquals("News", names(list(open(FAVORITES), FAVORITES)));
		assertTrue(DataManager.cacheManager.favoritesTable.size() == 1);
	}

	private static void playAndAdd(Intent intent) {
		// The intent is pointed at XMTVPlayer, so the same extras can build several player screens
		// in turn.
		XMTVPlayer player = Robolectric.buildActivity(XMTVPlayer.class, intent.setClass(RuntimeEnvironment.getApplication(), XMTVPlayer.class))
				.setup().get();
		player.findViewById(R.id.mediacontroller_favorite).performClick();
	}

	@Test
	public void thePlayerAddsItsStream() {
		// Every source reports a 60000 ms length, so the player can prepare any URL.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		open(FAVORITES);
		Intent stream = new Intent().putExtra("path", "http://127.0.0.1:8080/news.m3u8").putExtra("name", "News").putExtra("innercall", 1);
		playAndAdd(stream);
		assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
		// A second add of the same path is refused with its own toast.
		playAndAdd(stream);
		assertEquals("Already in favourites", ShadowToast.getTextOfLatestToast());
		// A plugin's stream is kept by its channel id and the plugin's package.
		playAndAdd(new Intent().putExtra("path", "http://127.0.0.1:8080/c1.m3u8").putExtra("name", "C1").putExtra("plugin", "org.example.plugin")
				.putExtra("channel", "c1"));
		// Index 1 because News took index 0; uri holds the channel id and classname the plugin's
		// package.
		FavoriteItem plugin = DataManager.cacheManager.favoritesTable.get(1);
		assertEquals("C1 c1 org.example.plugin", plugin.name + " " + plugin.uri + " " + plugin.classname);

		// The page lists the stream and plays it back.
		ListView list = list(open(FAVORITES), FAVORITES);
		assertEquals("News,C1", names(list));
		tap(list, 0);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("News http://127.0.0.1:8080/news.m3u8", started.getStringExtra("name") + " " + started.getStringExtra("path"));
	}

}
