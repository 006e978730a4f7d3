package app.core;

import android.app.RemoteInput;

/**
 * Stand-in for the support library's RemoteInputCompatApi20 (not in support-v4 r7): the inputs of
 * a NotificationCompatBase.Action as the platform's RemoteInputs (already the platform's here).
 */
final class RemoteInputConverter {

	static RemoteInput[] toRemoteInputs(RemoteInput[] inputs) {
		return inputs;
	}
}
