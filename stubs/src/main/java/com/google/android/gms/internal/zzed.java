package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for Google Play services' base of a binder proxy: data parcels with the interface's
 * descriptor, and transactions (a RemoteException comes back unchecked, as the proxies declare
 * none).
 */
public class zzed implements IInterface {
	private final IBinder zzajk;
	private final String zzajl;

	protected zzed(IBinder remote, String descriptor) {
		this.zzajk = remote;
		this.zzajl = descriptor;
	}

	@Override
	public IBinder asBinder() {
		return zzajk;
	}

	protected final Parcel zzaz() {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(zzajl);
		return data;
	}

	protected final Parcel zza(int code, Parcel data) {
		Parcel reply = Parcel.obtain();
		try {
			zzajk.transact(code, data, reply, 0);
			reply.readException();
			return reply;
		} catch (RemoteException e) {
			reply.recycle();
			throw new IllegalStateException(e);
		} finally {
			data.recycle();
		}
	}

	protected final void zzb(int code, Parcel data) {
		zza(code, data).recycle();
	}
}
