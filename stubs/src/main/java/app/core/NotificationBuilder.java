package app.core;

import android.app.Notification;

/**
 * Stand-in for the support library's NotificationBuilderWithBuilderAccessor (not in support-v4 r7).
 */
interface NotificationBuilder {
	Notification.Builder getBuilder();

	Notification build();
}
