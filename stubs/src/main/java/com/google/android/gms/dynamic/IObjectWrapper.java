package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for Google Play services' wrapper of an object passed over a binder.
 */
public interface IObjectWrapper extends IInterface {

	abstract class zza extends Binder implements IObjectWrapper {

		@Override
		public IBinder asBinder() {
			return this;
		}

		public static IObjectWrapper zzap(IBinder binder) {
			if (binder == null) {
				return null;
			}
			return binder instanceof IObjectWrapper ? (IObjectWrapper) binder : () -> binder;
		}
	}

}
