/*
 * Tests the About page's update check, the network rules that run the check and its polls, the
 * plugin about dialog and the bug report, with every AsyncTask run on the calling thread. An
 * update-check test points the app's updateServer setting at a local HTTP server that answers a
 * chosen latest version, triggers the check, then drains the main looper and reads the toasts. The
 * page is added with no container, so none of its view code runs. The helpers page(), serve(),
 * toasts() and connectivity() are shared by the tests, and stop() closes whichever server a test
 * started.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.torbevia.videoplayer.ads.R;

import org.example.updateserver.UpdateServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The About page cannot open (its hidden version lookup, AboutFragment:103, throws): its jobs are tested
 * through the classes that it calls, with the page attached to an activity but given no view.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

	/**
	 * Each test gets a new empty folder, which is handed to PluginsPageTest.install.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Set only by serve(), so it stays null in tests that start no server; that is why stop()
	 * checks it.
	 */
	HttpServer server;

	@Before
	public void checksRunAtOnce() {
		// AsyncTask work runs at once on the caller's thread, so a check's background step is done
		// before the test goes on; toasts() still idles the main looper for what the check posts
		// there.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stop() {
		if (server != null) {
			// Zero seconds of grace, so the port is released at once.
			server.stop(0);
		}
	}

	/** The page, attached to a created activity, so that it builds no view. */
	static AboutFragment page() {
		HostActivity activity = Robolectric.buildActivity(HostActivity.class).create().get();
		AboutFragment about = new AboutFragment();
		activity.getSupportFragmentManager().beginTransaction().add(about, "about").commit();
		// Makes the add happen now, so getActivity and getString work on the page that is
		// returned.
		activity.getSupportFragmentManager().executePendingTransactions();
		return about;
	}

	/** The update server stand-in on 127.0.0.1, set as the app's update server. */
	void serve(String latest) throws Exception {
		// Port 0 lets the system pick a free port; the real port is read back below to build the
		// URL.
		server = UpdateServer.start(0, latest);
		new PrefsStore(RuntimeEnvironment.getApplication(), "config").preferences.edit()
				.putString(PrefsStore.key("updateServer"), "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
	}

	/** The toasts shown: "checking", then the last one's text. */
	static String toasts(AboutFragment about) {
		// Runs the toasts posted to the main thread before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		// showedToast gives a boolean, so a passing result starts with "true"; a check that finds
		// 2.0 gives "true " followed by the update_available text.
		return ShadowToast.showedToast(about.getString(R.string.update_checking)) + " " + ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void updateCheckToastsThatANewVersionIsOut() throws Exception {
		serve("2.0");
		AboutFragment about = page();

		// Calls the check button's listener directly, because the page has no view to click.
		new ObserverClickListener(about).onClick(null);

		assertEquals("true " + about.getString(R.string.update_available), toasts(about));
	}

	/** No server, the latest version; a network that comes up checks and starts the polls, a mobile one stops them. */
	@Test
	public void updateCheckRules() throws Exception {
		AboutFragment about = page();
		NetworkMonitor monitor = PlayerApplication.instance.networkMonitor;
		// The page observes the app's network monitor, so setActive(true) runs a check on it.
		monitor.addObserver(about);
		monitor.setActive(true);
		// No update server is set yet, so the check fails and shows the error toast.
		assertEquals("true " + about.getString(R.string.update_error), toasts(about));
		serve("1.0");
		// The same call against a server whose latest is 1.0 gives update_not_available.
		monitor.setActive(true);
		assertEquals("true " + about.getString(R.string.update_not_available), toasts(about));

		// Toasts are cleared so the one read next comes from the broadcast's own check.
		ShadowToast.reset();
		// A Wi-Fi connectivity broadcast runs a check and leaves pollRunnable scheduled on
		// NetworkMonitor's handler.
		RuntimeEnvironment.getApplication().sendBroadcast(connectivity(ConnectivityManager.TYPE_WIFI));
		assertEquals("true " + about.getString(R.string.update_not_available), toasts(about));
		assertTrue(NetworkMonitor.handler.hasCallbacks(monitor.pollRunnable));
		// A mobile broadcast removes the pending poll; the looper is idled so the broadcast is
		// delivered before the check.
		RuntimeEnvironment.getApplication().sendBroadcast(connectivity(ConnectivityManager.TYPE_MOBILE));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(NetworkMonitor.handler.hasCallbacks(monitor.pollRunnable));
	}

	static Intent connectivity(int type) {
		// A connected NetworkInfo of the given type; newInstance takes no type name, so it is set
		// by reflection below.
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_MOBILE ? "MOBILE" : "WIFI");
		// "networkInfo" is the extra name a connectivity broadcast carries its NetworkInfo under.
		return new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", info);
	}

	@Test
	public void pluginAboutDialogShowsThePlugin() throws Exception {
		// Installs the playlist plugin, has the app find it and binds it, so bindings holds its
		// entry at index 0.
		PluginsPageTest.install(folder);
		PlayerApplication.instance.findPlugins();
		PluginsPageTest.bound();
		// setup() runs the full lifecycle, so the dialog can be shown on this activity.
		HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
		// what PluginAboutClickListener does with the tapped row's plugin
		PluginAboutDialogFragment dialog = new PluginAboutDialogFragment();
		dialog.activity = activity;
		dialog.item = PlayerApplication.instance.serviceClient.bindings.get(0);
		dialog.show(activity.getSupportFragmentManager(), "PluginAbout");
		// Shows the dialog now, so getView returns its inflated layout.
		activity.getSupportFragmentManager().executePendingTransactions();

		View view = dialog.getView();
		// Name, version and about text are joined with single spaces.
		assertEquals("M3U playlist 1.0 4 channels of the playlist channels.m3u", text(view, R.id.pluginName) + " " + text(view, R.id.pluginVer) + " "
				+ text(view, R.id.pluginAbout));
		// The close button dismisses the dialog; after idling it is no longer added.
		view.findViewById(R.id.closeBtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isAdded());
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void reportOpensAMailChooserWithTheReportText() {
		AboutFragment about = page();
		// The text is set directly, since the page built no view.
		about.reportText = "SDK: 35\r\n";

		new ReportClickListener(about).onClick(null);

		// The report starts as a chooser that wraps an ACTION_SEND intent whose text is reportText
		// unchanged.
		Intent chooser = shadowOf(about.getActivity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("SDK: 35\r\n", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

}
