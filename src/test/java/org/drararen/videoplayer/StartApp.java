package org.drararen.videoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.dalnovex.visualizer.VisualizerView;

import org.example.adserver.AdServer;
import org.example.chatserver.ChatServer;
import org.example.m3uplugin.M3uPluginService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import app.core.StringTable;

/**
 * Starts the app as a user would, under Robolectric: mvn -q test -Dtest=StartApp
 * -Dactivity=CLASS -Ddata=URI -Dextras="key=value;key=value" -Dclick="idName,Visible text,idName=typed"
 * -Dserve=FOLDER (served at http://127.0.0.1:8089/) -Droot=FOLDER (the external storage, where
 * the Files page starts).
 * -Dvideos=FOLDER (the videos that the device's media store lists).
 * -Dplugin=FILE (the stand-in channel plugin, installed, serving this M3U playlist).
 * -Dchat=PORT (the stand-in chat server on 127.0.0.1:PORT, which the chat's setting names).
 * -Dadserver=http://127.0.0.1:PORT/ (the ad server: the stand-in, run there).
 * It opens the launcher (or the activity given), clicks the views named in order, follows each
 * activity started, prints the visible texts of the screen reached and writes target/start.png.
 * It plays the host's part in playback: android's player is told each media's duration
 * (-Dduration, in seconds), each SurfaceView gets its surface, and a visualizer that shows is fed
 * captured sound. Each screen runs 2 s
 * (-Dwait) before the next step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		if (System.getProperty("root") != null) {
			ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("root")).toAbsolutePath());
		}
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(Integer.getInteger("duration", 60) * 1000, 0));
		// background tasks run at once, so that the screen shows what they loaded
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		if (System.getProperty("serve") != null) {
			LocalServer.serve(new File(System.getProperty("serve")), 8089);
		}
		if (System.getProperty("videos") != null) {
			// The device's media store: the video files in the folder -Dvideos names.
			Robolectric.setupContentProvider(MediaProvider.class, "media");
		}
		if (System.getProperty("plugin") != null) {
			installPlugin("org.example.m3uplugin", "M3U playlist", new File(System.getProperty("plugin")));
		}
		if (System.getProperty("chat") != null) {
			// the stand-in chat server, named by the chat's setting
			new ChatServer(Integer.getInteger("chat"));
			RuntimeEnvironment.getApplication().getSharedPreferences(StringTable.PREFS_NAME, 0).edit()
					.putString("chatServer", "http://127.0.0.1:" + System.getProperty("chat")).commit();
		}
		if (System.getProperty("adserver", "").startsWith("http://127.0.0.1:")) {
			AdServer.start(Uri.parse(System.getProperty("adserver")).getPort(), "http://127.0.0.1:8089/ad.mp4");
			// granted at install, as the device does
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		}
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setClassName(RuntimeEnvironment.getApplication(), System.getProperty("activity", DrararenEula.class.getName()));
		if (System.getProperty("data") != null) {
			intent.setData(Uri.parse(System.getProperty("data")));
		}
		for (String extra : System.getProperty("extras", "").split(";")) {
			if (extra.contains("=")) {
				intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
			}
		}
		Activity activity = follow(open(intent));
		for (String name : System.getProperty("click", "").split(",")) {
			if (name.isEmpty()) {
				continue;
			}
			View view = find(root(activity), name.replaceAll("=.*", ""));
			int menuItem = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
			if (view == null && menuItem != 0 && shadowOf(activity).clickMenuItem(menuItem)) {
				// a menu item, by id name, is clicked through the menu
				view = new View(activity);
			} else if (view == null) {
				System.out.println("[start] no view '" + name + "' on " + activity.getClass().getSimpleName());
				break;
			}
			View row = view;
			while (!view.hasOnClickListeners() && row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
				row = (View) row.getParent();
			}
			if (name.contains("=")) {
				// idName=text types the text into the field
				((TextView) view).setText(name.substring(name.indexOf('=') + 1));
			} else if (!view.hasOnClickListeners() && row.getParent() instanceof AdapterView) {
				tap((AdapterView<?>) row.getParent(), row);
			} else {
				view.performClick();
			}
			// a second for what the click sets going, such as a page sliding in (drawn frame by frame)
			View window = root(activity);
			Canvas frames = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888));
			for (int frame = 0; frame < 60; frame++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
				window.draw(frames);
			}
			activity = follow(activity);
			if (System.getProperty("chat") != null) {
				// the chat connects and answers over the network, in real time
				Thread.sleep(2000);
				shadowOf(Looper.getMainLooper()).idle();
			}
		}
		System.out.println("[start] screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finished: the app closed)" : ""));
		View window = root(activity);
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
		// drawn before the texts are read: the pager's scroll to a clicked tab ends in a draw
		window.draw(new Canvas(bitmap));
		print(root(activity));
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("[start] notice: " + ShadowToast.getTextOfLatestToast());
		}
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("[start] picture: " + png.getAbsolutePath());
	}

	/**
	 * Installs the stand-in channel plugin as the host would: a package with a service for an
	 * intent of its own name, bound to the service that serves the playlist.
	 */
	public static void installPlugin(String name, String label, File playlist) throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = name;
		info.applicationInfo.nonLocalizedLabel = label;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		ComponentName service = new ComponentName(name, M3uPluginService.class.getName());
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(service);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForService(service, new IntentFilter(name));
		Intent playlistIntent = new Intent(name).putExtra("playlist", playlist.getAbsolutePath());
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(new Intent(name).setPackage(name), service,
				Robolectric.buildService(M3uPluginService.class, playlistIntent).create().get().onBind(playlistIntent));
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		createSurfaces(activity.getWindow().getDecorView());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Integer.getInteger("wait", 2)));
		captureSound(activity.getWindow().getDecorView());
		return activity;
	}

	private static Activity follow(Activity activity) throws ClassNotFoundException {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			System.out.println("[start] started " + next);
			if (next.getComponent() != null) {
				activity = open(next);
			}
		}
		// the services that the app started run; a plugin's bound service (no component) is served by installPlugin
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			if (next.getComponent() != null)
				Robolectric.buildService(Class.forName(next.getComponent().getClassName()).asSubclass(Service.class), next).create().startCommand(0, 1);
		}
		return activity;
	}

	/** A finger's tap on a list's row, scrolled into view. */
	private static void tap(AdapterView<?> list, View row) {
		int position = list.getPositionForView(row);
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		touch(list.getChildAt(position - list.getFirstVisiblePosition()), 50);
	}

	/** A finger on the view: down at its centre, held for the time given, up. */
	public static void touch(View view, long millis) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
		long time = SystemClock.uptimeMillis();
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	/**
	 * The host's captured sound, fed to a visualizer that shows (a stream with no video track):
	 * a tone whose spectrum falls with the frequency.
	 */
	public static void captureSound(View view) {
		if (view instanceof VisualizerView && view.isShown() && ((VisualizerView) view).visualizer != null) {
			ShadowVisualizer visualizer = shadowOf(((VisualizerView) view).visualizer);
			visualizer.setSource(new ShadowVisualizer.VisualizerSource() {
				@Override
				public int getSamplingRate() {
					return 44100000;
				}

				@Override
				public int getWaveForm(byte[] waveform) {
					for (int i = 0; i < waveform.length; i++) {
						waveform[i] = (byte) (128 + 96 * Math.sin(2 * Math.PI * 8 * i / waveform.length));
					}
					return Visualizer.SUCCESS;
				}

				@Override
				public int getFft(byte[] fft) {
					for (int i = 0; i < fft.length; i++) {
						fft[i] = (byte) (127 * 4 / (4 + i));
					}
					return Visualizer.SUCCESS;
				}
			});
			visualizer.triggerDataCapture();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			captureSound(((ViewGroup) view).getChildAt(i));
		}
	}

	public static void createSurfaces(View view) {
		if (view instanceof SurfaceView) {
			ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
			for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
				callback.surfaceCreated(holder);
			}
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			createSurfaces(((ViewGroup) view).getChildAt(i));
		}
	}

	/** The popup or dialog on top when one shows, else the activity's window. */
	private static View root(Activity activity) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup != null && popup.isShowing()) {
			return popup.getContentView().getRootView();
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
	}

	private static View find(View root, String name) {
		int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
		if (id != 0 && root.findViewById(id) != null) {
			return root.findViewById(id);
		}
		if (root instanceof TextView && root.isShown() && name.equalsIgnoreCase(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void print(View view) {
		if (view instanceof WebView && view.isShown()) {
			// the host draws no web page: its address
			System.out.println("  [page " + ((WebView) view).getUrl() + "]");
		}
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			String mark = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") : "";
			System.out.println("  " + mark + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}

}
