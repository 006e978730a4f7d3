/*
 * Sends the push-service receive broadcast to the app and runs the IntentService that the receiver
 * starts. It then reads the notification posted under id 111. The tests check its title, text and
 * tap target, and the texts for deleted messages and send errors. One test checks that the main
 * screen stores a registration id on its first start and keeps it on a later one. push() builds
 * the broadcast, idles so the receiver runs, takes the started service's intent and handles it
 * synchronously.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.drararen.videoplayer.DrararenMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPowerManager;

/** Push messages: the push service's broadcast becomes a notification; the main screen registers. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

	/** The push service's broadcast to the app, handled by the service the receiver starts; the notification shown. */
	private static Notification push(String type, String message) {
		Context app = RuntimeEnvironment.getApplication();
		// The category is the app's package name and "from" names the sender.
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()).putExtra("from", "GCM_SENDER_ID");
		// A null type or message leaves that extra out, which gives the plain-message case.
		if (type != null) {
			push.putExtra("message_type", type);
		}
		if (message != null) {
			push.putExtra("message", message);
		}
		app.sendOrderedBroadcast(push, null);
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// handleIntent runs the service's work on this thread, so the notification exists when
		// this returns.
		Robolectric.buildIntentService(GcmMessageService.class, started).create().handleIntent();
		// The wake lock taken for the work must have been released once handling ends.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Gives null if nothing was posted under 111.
		return shadowOf(notifications).getNotification(111);
	}

	private static String text(Notification notification) {
		return notification.extras.getString(Notification.EXTRA_TEXT);
	}

	@Test
	public void aMessageIsShownAndItsTapOpensTheMainScreen() throws Exception {
		Notification notification = push(null, "New channels");
		assertEquals("GCM Notification", notification.extras.getString(Notification.EXTRA_TITLE));
		// The text embeds the extras Bundle's toString, so the message appears as "message=New
		// channels".
		assertTrue(text(notification).startsWith("Received: Bundle["));
		assertTrue(text(notification).contains("message=New channels"));
		assertEquals(text(notification), notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

		// Sending the content intent is expected to start the main activity.
		notification.contentIntent.send();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(DrararenMainActivity.class.getName(), opened.getComponent().getClassName());
	}

	@Test
	public void deletedMessagesAndSendErrorsAreShown() {
		String deleted = text(push("deleted_messages", null));
		assertTrue(deleted.startsWith("Deleted messages on server: Bundle[") && deleted.contains("message_type=deleted_messages"));
		String error = text(push("send_error", null));
		assertTrue(error.startsWith("Send error: Bundle[") && error.contains("message_type=send_error"));
	}

	@Test
	public void theFirstStartStoresARegistrationIdAndALaterStartKeepsIt() {
		// Registration runs in an AsyncTask; running it inline lets setup() finish it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Context app = RuntimeEnvironment.getApplication();
		Robolectric.buildActivity(DrararenMainActivity.class).setup();
		// The empty default makes a missing id fail the isEmpty check.
		String stored = app.getSharedPreferences(app.getPackageName(), 0).getString("registration_id", "");
		assertFalse(stored.isEmpty());

		Robolectric.buildActivity(DrararenMainActivity.class).setup();
		// A second start must not replace the stored id.
		assertEquals(stored, app.getSharedPreferences(app.getPackageName(), 0).getString("registration_id", ""));
	}

}
