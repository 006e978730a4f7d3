/*
 * Binder interface with five operations, four of them taking or returning IObjectWrapper values
 * keyed by string or index, plus destroy.
 */
package com.google.android.gms.internal;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzpc extends IInterface {
	IObjectWrapper zzak(String key);

	void zza(IObjectWrapper wrapper);

	void zzb(IObjectWrapper wrapper, int index);

	void zzb(String key, IObjectWrapper wrapper);

	void destroy();
}
