package org.acestream.engine.service.v0;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the AceStream engine's callback interface (the engine is another app): the states
 * that the engine reports to the player.
 */
public interface IAceStreamEngineCallback extends IInterface {

	void onUnpacking() throws RemoteException;

	void onStarting() throws RemoteException;

	void onReady(int port) throws RemoteException;

	void onWaitForNetworkConnection() throws RemoteException;

	void onStopped() throws RemoteException;

	abstract class Stub extends Binder implements IAceStreamEngineCallback {

		@Override
		public IBinder asBinder() {
			return this;
		}
	}

}
