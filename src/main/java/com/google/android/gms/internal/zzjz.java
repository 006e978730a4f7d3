/*
 * Binder interface with one call that returns a binder from a wrapped context, ad unit id and
 * config.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzjz extends IInterface {
    IBinder zza(IObjectWrapper callerContext, String adUnitId, zzuc requestConfig, int sourceId);
}
