/*
 * Intent service that turns incoming Google Cloud Messaging intents into status bar notifications.
 * onHandleIntent reads the message type and builds a text for send errors, server-side deletions
 * and ordinary messages. It passes that text to sendNotification, which posts it under one fixed
 * id, so each new notification replaces the one before. Every intent that reaches the end of
 * onHandleIntent releases the wake lock held through GcmBroadcastReceiver.
 */
package app.core;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.drararen.gcm.data.GcmBroadcastReceiver;
import org.drararen.videoplayer.DrararenMainActivity;

public  class GcmMessageService extends IntentService {

	public static String tag = "GcmIntentService";
	/**
	 * One id shared by all notifications this service posts.
	 */
	private static Integer notificationId = 111;
	private NotificationManager notificationManager;

	public GcmMessageService() {
		// Names the worker thread on which IntentService runs onHandleIntent.
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		
		Bundle extras = intent.getExtras();
		
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the intent you received
		// in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);

		// An intent with no extras posts nothing, but it still reaches the wake lock release
		// below.
		if (!extras.isEmpty()) {
			// has effect of unparcelling Bundle
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
				sendNotification("Send error: " + extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
				sendNotification("Deleted messages on server: " + extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {

				
				SystemClock.elapsedRealtime();

				// Post notification of received message.
				sendNotification("Received: " + extras.toString());
			}
		}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
	
	private void sendNotification(String msg) {
		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent appIntent = new Intent(this, DrararenMainActivity.class);
		// Tapping the notification opens DrararenMainActivity; with request code 0 and no flags, a
		// matching pending intent that already exists is returned instead of a new one.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, appIntent,0);
		

		// BigTextStyle shows the whole message when the notification is expanded, and the content
		// text is the single collapsed line.
		Notification.Builder builder = new Notification.Builder(this)
				.setSmallIcon(io.vov.vitamio.R.drawable.ic_launcher)
				.setContentTitle("GCM Notification")
				.setStyle(new Notification.BigTextStyle().bigText(msg))
				.setContentText(msg);

		builder.setContentIntent(contentIntent);
		notificationManager.notify(notificationId, builder.build());
	}
}
