/*
 * Opens ChannelListActivity for groups of the installed playlist plugin and checks what its grid
 * shows and what a tap starts. Each test installs the plugin files through PluginsPageTest,
 * AsyncTasks run on the calling thread, and the main looper is idled after each start and tap so
 * the cells and started intents are ready to read. group() builds the intent with the extras the
 * Plugins page uses, and cells() reads the text of each grid child in order.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelListActivityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void newProcess() {
		// Clears the Plugins page's static instance and state, so no test sees what the test
		// before left.
		PluginsFragment.instance = null;
		PluginsFragment.currentState = -1;
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static List<String> cells(ChannelListActivity activity) {
		GridView grid = activity.findViewById(R.id.grid);
		List<String> cells = new ArrayList<String>();
		for (int i = 0; i < grid.getChildCount(); i++) {
			// Cells are numbered from 1 in grid order, for example "1. Football".
			cells.add(((TextView) grid.getChildAt(i).findViewById(R.id.grid_text)).getText().toString());
		}
		return cells;
	}

	/** The grid of a group, started as the Plugins page starts it. */
	private static ActivityController<ChannelListActivity> group(String id, String name) {
		Intent intent = new Intent(PlayerApplication.instance, ChannelListActivity.class);
		intent.putExtra("pluging_intent", "org.example.m3uplugin");
		intent.putExtra("pluging_group_id", id);
		intent.putExtra("pluging_group_name", name);
		ActivityController<ChannelListActivity> controller = Robolectric.buildActivity(ChannelListActivity.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static void tap(ChannelListActivity activity, int position) {
		GridView grid = activity.findViewById(R.id.grid);
		// Clicks the child at that position as the grid's item.
		grid.performItemClick(grid.getChildAt(position), position, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void subGroupOpensItsOwnGrid() throws Exception {
		PluginsPageTest.install(folder);
		PluginsPageTest.open();
		// The Sport group holds a sub-group and a channel.
		ChannelListActivity sport = group("Sport", "Sport").get();
		assertEquals(List.of("1. Football", "2. Sports Desk"), cells(sport));

		tap(sport, 0);

		// A sub-group opens another ChannelListActivity, whose path line joins the names with " >
		// ".
		Intent started = shadowOf(sport).getNextStartedActivity();
		ChannelListActivity football = Robolectric.buildActivity(ChannelListActivity.class, started).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Sport > Football", ((TextView) football.findViewById(R.id.path)).getText().toString());
		assertEquals(List.of("1. Match of the Week"), cells(football));
	}

	@Test
	public void channelPlaysWithThePluginsStreamUrl() throws Exception {
		PluginsPageTest.install(folder);
		PluginsPageTest.open();
		ChannelListActivity news = group("News", "News").get();

		tap(news, 0);

		Intent started = shadowOf(news).getNextStartedActivity();
		// A channel starts XMTVPlayer with the plugin's stream URL, its names and its ad extras.
		assertEquals(XMTVPlayer.class.getName(), started.getComponent().getClassName());
		assertEquals("http://127.0.0.1:8089/news1.mp4", started.getStringExtra("path"));
		assertEquals("Morning News", started.getStringExtra("name"));
		assertEquals("org.example.m3uplugin", started.getStringExtra("plugin"));
		assertEquals("news1", started.getStringExtra("channel"));
		assertEquals("zone7", started.getStringExtra("adszone"));
		assertEquals(30, started.getIntExtra("adstime", 0));
		assertEquals(1, started.getIntExtra("innercall", 0));
	}

	@Test
	public void anUnboundPluginsAnswerFailsOnEachResume() throws Exception {
		PluginsPageTest.install(folder);
		// Binding to the plugin's action is refused.
		shadowOf(PlayerApplication.instance).declareActionUnbindable("org.example.m3uplugin");
		Robolectric.buildActivity(DrararenMainActivity.class).setup();

		ActivityController<ChannelListActivity> news = group("News", "News");
		// The grid's load fails and the error toast shows.
		assertEquals(news.get().getString(R.string.dialog_error_loading_channel_list), ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		// Pause then resume asks again, and the error toast shows once more.
		news.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(news.get().getString(R.string.dialog_error_loading_channel_list), ShadowToast.getTextOfLatestToast());
		// Unbinds so no binding carries over to later tests.
		PlayerApplication.instance.serviceClient.unbindAll();
	}

}
