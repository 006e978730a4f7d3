/*
 * Tracks the plugin service binding on ChannelPlugin. Connecting stores the interface, clears
 * waiting and resets retryCount, and disconnecting drops remote.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ServiceConnectionImpl implements ServiceConnection {

	final ChannelPlugin owner;

	ServiceConnectionImpl(ChannelPlugin owner) {
		this.owner = owner;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) {
		owner.remote = RemoteService.Stub.asInterface(binder);
		owner.waiting.set(false);
		// Bound: BindRetryThread binds no more.
		owner.retryCount = 0;
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		// waiting and retryCount are left as they are on disconnect.
		owner.remote = null;
	}

}
