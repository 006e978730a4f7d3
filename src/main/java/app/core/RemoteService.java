/*
 * A Binder interface with six string calls. Stub registers itself under DESCRIPTOR, and
 * asInterface looks the object up by that descriptor.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The calls a channel plugin's bound service answers.
 */
public interface RemoteService extends IInterface {

	String getChannelGroupsJSON() throws RemoteException;

	String getChannelsByGroup(String groupId) throws RemoteException;

	String getChannelByID(String channelId) throws RemoteException;

	String getAdsAPI() throws RemoteException;

	String pluginAbout() throws RemoteException;

	String pluginVer() throws RemoteException;

	/** The service's side: a Binder that carries the calls. */
	abstract class Stub extends Binder implements RemoteService {

		static final String DESCRIPTOR = "app.core.RemoteService";

		public Stub() {
			// After this, queryLocalInterface(DESCRIPTOR) on this binder returns this object.
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		public static RemoteService asInterface(IBinder binder) {
			// A null binder gives null. A binder from another process has no local interface, so
			// this also returns null for it.
			return binder == null ? null : (RemoteService) binder.queryLocalInterface(DESCRIPTOR);
		}

	}

}
