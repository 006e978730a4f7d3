package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Stand-in for Google Play services' base of a binder stub: it handles no transaction code
 * itself.
 */
public class zzee extends Binder implements IInterface {

	@Override
	public IBinder asBinder() {
		return this;
	}

	protected boolean zza(int code, Parcel data, Parcel reply, int flags) {
		return false;
	}
}
