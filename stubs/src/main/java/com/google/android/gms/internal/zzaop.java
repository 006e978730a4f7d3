package com.google.android.gms.internal;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Analytics' base of a service part: its container, context, start check and
 * logging.
 */
public abstract class zzaop {
	private final zzaor zzdqt;

	protected zzaop(zzaor container) {
		this.zzdqt = container;
	}

	protected abstract void zzuu();

	public final Context getContext() {
		return zzdqt.getContext();
	}

	protected final zzaor zzwg() {
		return zzdqt;
	}

	protected final void zzwu() {
	}

	protected final void zza(String message, Object value) {
		Log.v("GAv4", message + ": " + value);
	}

	protected final void zzb(String message, Object value) {
		Log.d("GAv4", message + ": " + value);
	}

	protected final void zzd(String message, Object value) {
		Log.e("GAv4", message + ": " + value);
	}

	protected final void zzdn(String message) {
		Log.i("GAv4", message);
	}

	protected final void zzdq(String message) {
		Log.w("GAv4", message);
	}
}
