package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.torbevia.videoplayer.ads.R;

import org.drararen.parallax.ViewPagerParallax;
import org.drararen.videoplayer.SignalRService;

import java.util.ArrayList;

import watchon.tv.libs.listAdapter;

/**
 * The main screen: a tab strip over a pager of the app's pages. It reopens on the page shown
 * last, which PagePersister stores on every page change.
 */
public class DataManager extends HostActivity implements PluginsFragment.PluginsReloadCallback {

	public static DataManager instance;
	public Context context;
	/** The chat: what a panel shows is told of each message (onSuccess) and of errors (onFailure). */
	public interface Callback {
		void onSuccess();

		void onFailure(String message);
	}

	public static final ArrayList<Callback> callbacks = new ArrayList<Callback>();
	/** The chat's messages, the last 201, kept while the app runs. */
	public static final ArrayList<TimedEntry> messageHistory = new ArrayList<TimedEntry>();
	ChatMessageReceiver chatReceiver;
	ChatPanelOpener chatOpener;
	/** The video ads' loader; not made here, as AdLoader's hidden strings stop its class from loading. */
	public AdLoader adLoader;
	/** The banner in the ad slot, with the banner page of the ad server (AdHttpClient.serverUrl). */
	AdManager adManager;
	/** The session's token that a shared story's report carries (FacebookShareListener); none is given here. */
	String sessionToken;
	/** The app's database: favourites and guide sources. */
	public static TvDatabase cacheManager;
	/** The pages in pager order, each with its title. */
	final Fragment[] pages = { new SettingsFragment(), new VideosFragment(), new FileBrowserFragment(), new FavoritesFragment(),
			new EpgListFragment(), new PluginsFragment() };
	final int[] pageTitles = { R.string.page_header_settings, R.string.page_header_video, R.string.page_header_files,
			R.string.page_header_favorites, R.string.page_header_epg, R.string.page_header_plugins };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		instance = this;
		if (PlayerApplication.instance.connectionState != AppConstants.CONNECTED) {
			PlayerApplication.instance.findPlugins();
		}
		cacheManager = new TvDatabase(this);
		cacheManager.favoritesTable.fill();
		cacheManager.epgTable.fill();
		setContentView(R.layout.drararen_main_activity);

		ViewPagerParallax pager = (ViewPagerParallax) findViewById(R.id.pager);
		pager.setAdapter(new MainPagerAdapter(this));
		pager.setCurrentItem(new PrefsStore(this, "config").preferences.getInt(PrefsStore.key("page"), 0));
		pager.setOnPageChangedListener(new PagePersister(this));
		((PagerSlidingTabStrip) findViewById(R.id.tabs)).setViewPager(pager);
		// the chat: its connection, its messages, and its panel from the menu
		chatReceiver = new ChatMessageReceiver(this);
		registerReceiver(chatReceiver, new IntentFilter(SignalRService.MESSAGE_ACTION));
		startService(new Intent(this, SignalRService.class));
		chatOpener = new ChatPanelOpener(pager);
		// push messages: registers at each start; the id is kept where RegisterTask looks for it
		GcmRegistrar.instance = new GcmRegistrar(getApplicationContext());
		// the push project's sender id is not in the code: a name of its own, as StringTable's are
		GcmRegistrar.instance.senderId = "GCM_SENDER_ID";
		GcmRegistrar.instance.listener = new RegistrationKeeper(GcmRegistrar.instance);
		new RegisterTask(GcmRegistrar.instance).execute();

		adManager = new AdManager(this, (ViewGroup) findViewById(R.id.ad));
		String adServer = AdHttpClient.serverUrl();
		if (!adServer.isEmpty()) {
			adManager.add(AdManager.listAdType, new listAdapter(this, adServer + "banner.html"));
		}
		adManager.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_chat) {
			chatOpener.onClick(null);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(chatReceiver);
		chatOpener.release();
		adManager.stop();
		super.onDestroy();
	}

	/** The Plugins page's reload: the plugins are unbound and found again. */
	@Override
	public void reload() {
		PlayerApplication.instance.serviceClient.unbindAll();
		PlayerApplication.instance.findPlugins();
	}

	/** Reports a shared story to the ad server: the device's and the story's fields, then the command. */
	final class ShareTask extends AsyncTask<ArrayList, Void, String> {
		@Override
		protected String doInBackground(ArrayList... lists) {
			ArrayList values = new ArrayList(lists[0]);
			values.addAll(lists[1]);
			return new ApiClient(DataManager.this).request("POST", AdHttpClient.serverUrl(), values);
		}
	}

}
