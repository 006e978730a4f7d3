package org.drararen.gcm.data;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.LinkedList;

import app.core.GcmMessageService;

/**
 * Receives the push broadcast and hands it to GcmMessageService, keeping the device awake until
 * the service calls completeWakefulIntent.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

	/** A hold for each message not yet handled, in the order received. */
	static final LinkedList<PowerManager.WakeLock> wakeLocks = new LinkedList<PowerManager.WakeLock>();

	@Override
	public void onReceive(Context context, Intent intent) {
		PowerManager.WakeLock wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
				.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "GcmBroadcastReceiver");
		wakeLock.acquire();
		synchronized (wakeLocks) {
			wakeLocks.add(wakeLock);
		}
		context.startService(intent.setComponent(new ComponentName(context, GcmMessageService.class)));
	}

	/** Releases the hold of the oldest message not yet handled; false when none is held. */
	public static boolean completeWakefulIntent(Intent intent) {
		synchronized (wakeLocks) {
			if (wakeLocks.isEmpty()) {
				return false;
			}
			wakeLocks.removeFirst().release();
			return true;
		}
	}

}
