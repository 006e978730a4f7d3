/*
 * Runs the chat end to end against a chat server on 127.0.0.1. connect() points chatServer at it,
 * sets up the main screen, creates SignalRService from the service intent the main screen started
 * and waits for the connected toast. Traffic crosses real threads, so await() polls a condition
 * for up to 400 × 50 ms = 20 s, idling the main looper between tries so posted toasts and
 * broadcasts get delivered. close() destroys the service before the activity, stops the server and
 * empties DataManager's static history.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.signalr4j.client.hubs.HubConnection;
import com.github.signalr4j.client.hubs.HubProxy;
import com.github.signalr4j.client.transport.LongPollingTransport;
import com.torbevia.videoplayer.ads.R;

import org.drararen.videoplayer.DrararenMainActivity;
import org.drararen.videoplayer.SignalRService;
import org.drararen.videoplayer.StartApp;
import org.drararen.videoplayer.XMTVPlayer;
import org.example.chatserver.ChatServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The chat: the main screen starts the chat service, which connects to the stand-in chat server
 * on a free port of 127.0.0.1 (the setting chatServer), and opens the chat panel from its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

	private ChatServer server;
	private ActivityController<DrararenMainActivity> main;
	private ServiceController<SignalRService> service;

	@Before
	public void connect() throws Exception {
		server = new ChatServer(0);
		new PrefsStore(RuntimeEnvironment.getApplication(), StringTable.get(StringTable.PREFS_NAME)).preferences.edit()
				.putString(PrefsStore.key("chatServer"), "http://127.0.0.1:" + server.getPort()).commit();
		main = Robolectric.buildActivity(DrararenMainActivity.class).setup();
		// Only create() runs, and that is where SignalRService picks its name and starts
		// connecting.
		service = Robolectric.buildService(SignalRService.class, shadowOf(main.get()).getNextStartedService()).create();
		awaitToast(R.string.signal_connected);
	}

	@After
	public void close() {
		// Destroying the service first stops its connection and drops any pending reconnect before
		// the server goes.
		service.destroy();
		main.destroy();
		server.stop();
		// The history is static, so it is emptied for the next test.
		DataManager.messageHistory.clear();
	}

	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			// Each pass sleeps so the connection's threads can work, then delivers what they
			// posted to the main thread.
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A final check, so a timeout fails with the condition still false.
		assertTrue(done.getAsBoolean());
	}

	private static void awaitToast(int text) throws InterruptedException {
		await(() -> RuntimeEnvironment.getApplication().getString(text).equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The chat panel shown over the screen: its list of messages. */
	private static ListView panel() {
		// The panel is the latest popup the app showed, and it must be showing.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup.getContentView().findViewById(R.id.chatList);
	}

	private static String row(ListView list, int position, int id) {
		// Builds the row's view from the adapter rather than reading children on screen.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void opensFromTheMainMenu() {
		// clickMenuItem returns true when the item is handled.
		assertTrue(shadowOf(main.get()).clickMenuItem(R.id.action_chat));

		// A new panel lists no messages.
		assertEquals(0, panel().getCount());
	}

	@Test
	public void opensFromThePlayersChatButton() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Intent intent = new Intent(main.get(), XMTVPlayer.class).putExtra("path", "/sdcard/clip.mp4").putExtra("name", "Clip").putExtra("innercall", 1);
		XMTVPlayer player = Robolectric.buildActivity(XMTVPlayer.class, intent).setup().get();
		StartApp.createSurfaces(player.getWindow().getDecorView());

		player.findViewById(R.id.mediacontroller_chat).performClick();

		assertEquals(0, panel().getCount());
	}

	@Test
	public void aMessageSentShowsAsOnesOwn() throws Exception {
		shadowOf(main.get()).clickMenuItem(R.id.action_chat);
		TextView input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_chat);
		input.setText("Hello all");

		// The message goes through the server and back: the list gains one row and the input is
		// cleared.
		input.getRootView().findViewById(R.id.send_chat).performClick();

		ListView list = panel();
		await(() -> list.getCount() == 1);
		assertEquals("", input.getText().toString());
		assertEquals("Hello all", row(list, 0, R.id.textViewChatMsg));
		// one's own messages show the time alone, on the right
		assertEquals(0, list.getAdapter().getItemViewType(0));
		// A yyyy-MM-dd HH:mm:ss stamp alone fills the name field.
		assertTrue(row(list, 0, R.id.textViewChatName).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void aMessageOfAnotherClientShowsAsTheirs() throws Exception {
		shadowOf(main.get()).clickMenuItem(R.id.action_chat);
		// A second client with its own hub proxy joins the same server.
		HubConnection other = new HubConnection("http://127.0.0.1:" + server.getPort());
		HubProxy hub = other.createHubProxy("other");
		other.start(new LongPollingTransport(other.getLogger())).get();

		// The other client invokes relay with a name and a text; the row shows the text and a name
		// field starting with "Bob - ".
		hub.invoke("relay", "Bob", "Hi there").get();

		ListView list = panel();
		await(() -> list.getCount() == 1);
		other.stop();
		assertEquals("Hi there", row(list, 0, R.id.textViewChatMsg));
		assertTrue(row(list, 0, R.id.textViewChatName).startsWith("Bob - "));
	}

	@Test
	public void theServersSystemMessageShowsAsAnError() throws Exception {
		shadowOf(main.get()).clickMenuItem(R.id.action_chat);

		// A message from "system" shows as a toast and is not added to the list.
		server.say("system", "The chat closes at midnight");

		await(() -> "The chat closes at midnight".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, panel().getCount());
	}

	@Test
	public void rulesOfTheHistoryAndTheServerSetting() {
		// the history keeps the last 201 messages; a broadcast without a text is none
		for (int i = 0; i < 205; i++) {
			// 205 messages, m0 to m204: the history keeps 201, so the first four drop and index
			// 200 holds m204.
			main.get().sendBroadcast(new Intent(SignalRService.MESSAGE_ACTION).putExtra("name", "Bob").putExtra("msg", "m" + i));
		}
		// Without a msg extra the broadcast adds nothing.
		main.get().sendBroadcast(new Intent(SignalRService.MESSAGE_ACTION).putExtra("name", "Bob"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(201, DataManager.messageHistory.size());
		assertEquals("m204", DataManager.messageHistory.get(200).value);

		// without a chat server set, the service's next start says so and stops it
		new PrefsStore(service.get(), StringTable.get(StringTable.PREFS_NAME)).preferences.edit().remove(PrefsStore.key("chatServer")).commit();
		// Runs the reconnect step directly: start finds chatServer empty, shows the maintenance
		// text and calls stopSelf.
		new SignalRServiceStarter(service.get()).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(service.get().getString(R.string.signal_service_maintenance), ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void theServerGoneShowsDisconnectedAndItsReturnReconnects() throws Exception {
		int port = server.getPort();

		// Stopping the server closes the connection; scheduleReconnect shows the disconnected text
		// and posts a new start after RETRY_DELAY.
		server.stop();

		awaitToast(R.string.signal_disconnected);
		// The same port again, so the saved chatServer URL still points at the server.
		server = new ChatServer(port);
		// Ten seconds on the looper clock equal RETRY_DELAY, which runs the posted start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		awaitToast(R.string.signal_connected);
	}

}
