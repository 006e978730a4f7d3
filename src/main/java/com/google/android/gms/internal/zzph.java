/*
 * Binder interface with two calls: one taking an IObjectWrapper, and unregisterNativeAd.
 */
package com.google.android.gms.internal;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzph extends IInterface {
	void unregisterNativeAd();

	void zza(IObjectWrapper wrapper);
}
