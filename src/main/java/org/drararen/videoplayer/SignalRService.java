package org.drararen.videoplayer;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.github.signalr4j.client.MessageReceivedHandler;
import com.github.signalr4j.client.hubs.HubConnection;
import com.github.signalr4j.client.hubs.HubProxy;
import com.github.signalr4j.client.transport.LongPollingTransport;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.torbevia.videoplayer.ads.R;

import java.nio.charset.StandardCharsets;
import java.util.Random;

import app.core.PrefsStore;
import app.core.SignalConnectedNotifier;
import app.core.SignalRCookieHandler;
import app.core.SignalRErrorHandler;
import app.core.SignalRServiceStarter;
import app.core.SignalRStartTask;
import app.core.StringTable;

/**
 * The chat's connection: a SignalR hub connection to the chat server while the app runs. Each
 * hub message (name, text) is broadcast as MESSAGE_ACTION with the extras name and msg to the
 * main screen's ChatMessageReceiver; the connection's state shows as a notice. A closed
 * connection is made again after RETRY_DELAY. The server's own address is hidden: the setting
 * chatServer names it, and without one the service stops.
 */
public class SignalRService extends Service implements MessageReceivedHandler {

	public static final String MESSAGE_ACTION = "org.drararen.videoplayer.CHAT_MESSAGE";
	static final long RETRY_DELAY = 10000;
	/** The chat hub's name, not in this tree: a name of its own, as StringTable's are. */
	static final String HUB_NAME = "HUB_NAME";

	public static SignalRService instance;
	public String userName;
	public HubProxy hub;
	public String cookie = "";
	public boolean connecting;
	HubConnection connection;
	final Handler handler = new Handler();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// the user's name in the chat, made up once
		SharedPreferences preferences = new PrefsStore(this, StringTable.get(StringTable.PREFS_NAME)).preferences;
		userName = preferences.getString(PrefsStore.key("chatName"), "user" + new Random().nextInt(100000));
		preferences.edit().putString(PrefsStore.key("chatName"), userName).commit();
		start(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		instance = null;
		handler.removeCallbacksAndMessages(null);
		if (connection != null) {
			connection.stop();
		}
		super.onDestroy();
	}

	/** Connects to the server that the setting chatServer names (http://host:port/). */
	public static void start(SignalRService service) {
		String server = new PrefsStore(service, StringTable.get(StringTable.PREFS_NAME)).preferences.getString(PrefsStore.key("chatServer"), "");
		if (server.isEmpty()) {
			service.showStatus(service.getString(R.string.signal_service_maintenance));
			service.stopSelf();
			return;
		}
		service.connecting = true;
		service.showStatus(service.getString(R.string.signal_wait_connection));
		HubConnection connection = new HubConnection(server);
		// a lost connection is closed, then made again by scheduleReconnect
		connection.setReconnectOnError(false);
		connection.setCredentials(new SignalRCookieHandler(service));
		connection.error(new SignalRErrorHandler(service));
		service.hub = connection.createHubProxy(HUB_NAME);
		connection.received(service);
		connection.connected(new SignalConnectedNotifier(service));
		connection.closed(new SignalRStartTask(service));
		service.connection = connection;
		connection.start(new LongPollingTransport(connection.getLogger()));
	}

	/** The connection closed: shown as disconnected, and made again after a while. */
	public static void scheduleReconnect(SignalRService service) {
		service.connecting = false;
		if (instance == service) {
			service.showStatus(service.getString(R.string.signal_disconnected));
			service.handler.postDelayed(new SignalRServiceStarter(service), RETRY_DELAY);
		}
	}

	/** A hub message whose first two arguments are the sender's name and the text. */
	@Override
	public void onMessageReceived(JsonElement json) {
		JsonArray args = json.getAsJsonObject().getAsJsonArray("A");
		if (args != null && args.size() > 1) {
			sendBroadcast(new Intent(MESSAGE_ACTION).putExtra("name", args.get(0).getAsString()).putExtra("msg", args.get(1).getAsString()));
		}
	}

	/** A notice of the connection's state, on the main thread whichever thread tells it. */
	public void showStatus(final String status) {
		handler.post(() -> Toast.makeText(this, status, Toast.LENGTH_SHORT).show());
	}

	/** The hidden names' decoder; their encoded forms are not part of this tree, so it hands the bytes back as they are. */
	public static String decode(byte[] data) {
		return new String(data, StandardCharsets.ISO_8859_1);
	}

}
