package com.google.android.gms.internal;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for Google Mobile Ads' proxy of a native ad view delegate; no ad service answers it
 * here, so it does nothing.
 */
public final class zzpe implements zzpc {
	private final IBinder zzajk;

	public zzpe(IBinder remote) {
		this.zzajk = remote;
	}

	@Override
	public IBinder asBinder() {
		return zzajk;
	}

	@Override
	public IObjectWrapper zzak(String key) {
		return null;
	}

	@Override
	public void zza(IObjectWrapper wrapper) {
	}

	@Override
	public void zzb(IObjectWrapper wrapper, int index) {
	}

	@Override
	public void zzb(String key, IObjectWrapper wrapper) {
	}

	@Override
	public void destroy() {
	}
}
