package com.google.android.gms.dynamic;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Stand-in for Google Play services' loader of a remote creator from the Play services app. There
 * is no such app here, so loading fails with zzq.
 */
public abstract class zzp<T> {
	private final String zzhcg;

	protected zzp(String className) {
		this.zzhcg = className;
	}

	protected abstract T zze(IBinder binder);

	protected final T zzdb(Context context) throws zzq, RemoteException {
		throw new zzq("Could not load remote creator " + zzhcg);
	}
}
