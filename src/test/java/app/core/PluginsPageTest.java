/*
 * Tests the main screen's Plugins page with a plugin installed through StartApp.installPlugin and
 * serving a copy of a sample playlist. It covers listing the plugin, expanding its groups, opening
 * a group's channel grid, reload, bind retries, loads that end after the activity is destroyed or
 * recreated, and a plugin favourite starting the player. The usual order is install(), then
 * open(), which builds the activity, turns to the page, idles and waits for bindings; rows() or
 * expand() come after. PluginsFragment keeps instance and currentState in static fields, so
 * @Before resets them and makes AsyncTasks run inline. Two tests swap that executor for a list
 * they run later, so a load can end after the page is gone.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.torbevia.videoplayer.ads.R;

import org.drararen.videoplayer.DrararenMainActivity;
import org.drararen.videoplayer.StartApp;
import org.drararen.videoplayer.XMTVPlayer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginsPageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void newProcess() {
		// the page's state is static: a new process starts with none
		PluginsFragment.instance = null;
		PluginsFragment.currentState = -1;
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** The stand-in plugin installed, serving the sample playlist. */
	static File install(TemporaryFolder folder) throws Exception {
		// The file sits in the rule's temporary folder, which is removed after each test.
		File playlist = folder.newFile("channels.m3u");
		// REPLACE_EXISTING is needed because newFile has already created an empty file at this
		// path.
		Files.copy(Paths.get("src/test/resources/plugin/channels.m3u"), playlist.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// Later tests refer to this package name again: as the unbindable action and as the
		// favourite's classname.
		StartApp.installPlugin("org.example.m3uplugin", "M3U playlist", playlist);
		return playlist;
	}

	/** Waits until every plugin found is bound. */
	static void bound() throws InterruptedException {
		// Waits for each binding found by the app's service client.
		for (ChannelPlugin plugin : PlayerApplication.instance.serviceClient.bindings) {
			// Polls up to 300 times, 10 ms apart, idling the main looper each time so connection
			// callbacks are delivered. It returns without failing if remote is still null; the
			// callers' assertions catch that.
			for (int i = 0; i < 300 && plugin.remote == null; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
	}

	/** The main screen, turned to its Plugins page. */
	static DrararenMainActivity open() throws InterruptedException {
		return page(Robolectric.buildActivity(DrararenMainActivity.class).setup());
	}

	private static DrararenMainActivity page(ActivityController<DrararenMainActivity> controller) throws InterruptedException {
		DrararenMainActivity main = controller.get();
		ViewPager pager = main.findViewById(R.id.pager);
		// Finds the page by its title rather than a fixed index.
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			if (main.getString(R.string.page_header_plugins).equals(pager.getAdapter().getPageTitle(i))) {
				// false switches without smooth scrolling, so there is no animation to wait for.
				pager.setCurrentItem(i, false);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		bound();
		return main;
	}

	static List<String> rows(DrararenMainActivity main) {
		ExpandableListView list = main.findViewById(R.id.expandableListViewPlugins);
		List<String> rows = new ArrayList<String>();
		// isShown() in the loop condition gives an empty list while the list view is hidden, as
		// with no plugin. getChildCount counts laid-out rows, so expanded children appear after
		// their group: ["M3U playlist", "News", "Sport"].
		for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
			rows.add(((TextView) list.getChildAt(i).findViewById(R.id.textViewName)).getText().toString());
		}
		return rows;
	}

	/** Taps the plugin's row, which lists its groups. */
	static ExpandableListView expand(DrararenMainActivity main) {
		ExpandableListView list = main.findViewById(R.id.expandableListViewPlugins);
		// Position 0 is the plugin's own row.
		list.performItemClick(list.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	@Test
	public void listsTheInstalledPluginWithItsGroups() throws Exception {
		install(folder);
		DrararenMainActivity main = open();
		assertEquals(List.of("M3U playlist"), rows(main));

		expand(main);

		assertEquals(List.of("M3U playlist", "News", "Sport"), rows(main));
	}

	@Test
	public void groupOpensTheChannelGrid() throws Exception {
		install(folder);
		DrararenMainActivity main = open();
		ExpandableListView list = expand(main);

		// After expansion, position 1 is the first child row, News.
		list.performItemClick(list.getChildAt(1), 1, 0);

		// The click only records the started intent, so the test builds ChannelListActivity from
		// it to inspect the grid.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(ChannelListActivity.class.getName(), started.getComponent().getClassName());
		ChannelListActivity grid = Robolectric.buildActivity(ChannelListActivity.class, started).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("News", ((TextView) grid.findViewById(R.id.path)).getText().toString());
		assertEquals(List.of("1. Morning News", "2. Evening News"), ChannelListActivityTest.cells(grid));
	}

	@Test
	public void aGroupLoadEndingAfterThePageClosedReportsItsFailure() throws Exception {
		install(folder);
		// an unbound plugin has no groups to give
		shadowOf(PlayerApplication.instance).declareActionUnbindable("org.example.m3uplugin");
		ActivityController<DrararenMainActivity> controller = Robolectric.buildActivity(DrararenMainActivity.class).setup();
		DrararenMainActivity main = page(controller);
		List<Runnable> later = new ArrayList<Runnable>();
		// Queues the group load started by expand() instead of running it.
		ShadowPausedAsyncTask.overrideExecutor(later::add);
		expand(main);

		// The activity is fully destroyed before the queued load runs.
		controller.pause().stop().destroy();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The executor is restored first, so any task started by these runs at once. A copy of the
		// list is walked.
		new ArrayList<Runnable>(later).forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(main.getString(R.string.dialog_plugin_err_load_data), ShadowToast.getTextOfLatestToast());
		// Releases the bindings made in this test.
		PlayerApplication.instance.serviceClient.unbindAll();
	}

	@Test
	public void aReloadEndingAfterThePageIsMadeAgainListsThePlugin() throws Exception {
		install(folder);
		List<Runnable> later = new ArrayList<Runnable>();
		// Set before setup(), so the page's first load is held back.
		ShadowPausedAsyncTask.overrideExecutor(later::add);
		ActivityController<DrararenMainActivity> controller = Robolectric.buildActivity(DrararenMainActivity.class).setup();
		page(controller);

		// recreate() destroys the activity and builds a new one on the same controller; only then
		// does the held load finish.
		controller.recreate();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		new ArrayList<Runnable>(later).forEach(Runnable::run);

		// page() reads controller.get(), so the rows come from the recreated activity.
		assertEquals(List.of("M3U playlist"), rows(page(controller)));
	}

	@Test
	public void withNoPluginThePageShowsItsHelpText() throws Exception {
		DrararenMainActivity main = open();

		TextView help = main.findViewById(R.id.textViewHelpPluginsText);
		assertEquals(true, help.isShown());
		assertEquals(true, help.getText().toString().startsWith("No channel plugin is installed"));
		// The plugin list is hidden, so rows() gives an empty list.
		assertEquals(List.of(), rows(main));
	}

	@Test
	public void reloadFindsANewlyInstalledPlugin() throws Exception {
		DrararenMainActivity main = open();
		// Installed after the page has loaded, so only the reload can find it.
		install(folder);

		shadowOf(main).clickMenuItem(R.id.action_plugins_reload);
		shadowOf(Looper.getMainLooper()).idle();
		bound();

		assertEquals(List.of("M3U playlist"), rows(main));
		assertEquals(View.GONE, main.findViewById(R.id.pluginInfoDownload).getVisibility());
	}

	@Test
	public void aBoundPluginIsBoundOnce() throws Exception {
		install(folder);
		open();
		assertNotNull(PlayerApplication.instance.serviceClient.bindings.get(0).remote);

		// once connected, BindRetryThread ends: no second bind
		Thread.sleep(200);
		// Lets any bind posted during the sleep run before the connections are counted.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
	}

	@Test
	public void aPluginThatRefusesItsBindIsTriedTenTimes() throws Exception {
		install(folder);
		// Every bindService call on the application now throws.
		shadowOf(PlayerApplication.instance).setThrowInBindService(new SecurityException("not exported"));
		Robolectric.buildActivity(DrararenMainActivity.class).setup();
		ChannelPlugin plugin = PlayerApplication.instance.serviceClient.bindings.get(0);

		// Waits up to about 1 s for the retry counter to reach 0. The loop sleeps without idling
		// the looper, so the count must fall on another thread.
		for (int i = 0; i < 100 && plugin.retryCount != 0; i++) {
			Thread.sleep(10);
		}

		assertEquals(0, plugin.retryCount);
		PlayerApplication.instance.serviceClient.unbindAll();
	}

	@Test
	public void aPluginFavouritePlays() throws Exception {
		install(folder);
		DrararenMainActivity main = FavoritesPageTest.open(FavoritesPageTest.FAVORITES);
		bound();
		FavoriteItem favourite = new FavoriteItem();
		favourite.name = "Morning News";
		favourite.uri = "news1";
		favourite.classname = "org.example.m3uplugin";
		favourite.setStatus(1);
		// Added by hand; refresh() then writes it so the Favorites page has a row at position 0.
		DataManager.cacheManager.favoritesTable.add(favourite);
		DataManager.cacheManager.favoritesTable.refresh();

		FavoritesPageTest.list(main, FavoritesPageTest.FAVORITES).performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();

		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(XMTVPlayer.class.getName(), started.getComponent().getClassName());
		// The plugin turns channel "news1" into the URL passed as "path"; the plugin, the channel
		// and an ads zone travel as further extras.
		assertEquals("http://127.0.0.1:8089/news1.mp4", started.getStringExtra("path"));
		assertEquals("org.example.m3uplugin news1 zone7", started.getStringExtra("plugin") + " " + started.getStringExtra("channel") + " "
				+ started.getStringExtra("adszone"));
	}

}
