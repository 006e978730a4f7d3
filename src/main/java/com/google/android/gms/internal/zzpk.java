/*
 * Binder interface with one call that takes three object wrappers and returns an IBinder.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzpk extends IInterface {
    IBinder zza(IObjectWrapper wrapper1, IObjectWrapper wrapper2, IObjectWrapper wrapper3);
}
