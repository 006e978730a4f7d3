package app.core;

import android.app.PendingIntent;
import android.app.RemoteInput;
import android.os.Bundle;

/**
 * Stand-in for the support library's NotificationCompatBase (not in support-v4 r7): the action
 * that ActionCompat adds to a notification; its remote inputs are the platform's here.
 */
final class NotificationCompatBase {
	abstract static class Action {
		abstract int getIcon();

		abstract CharSequence getTitle();

		abstract PendingIntent getActionIntent();

		abstract RemoteInput[] getRemoteInputs();

		abstract Bundle getExtras();

		abstract boolean getAllowGeneratedReplies();
	}
}
