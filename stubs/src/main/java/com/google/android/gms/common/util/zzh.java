package com.google.android.gms.common.util;

import android.os.SystemClock;

/**
 * Stand-in for Google Play services' default clock: the system's.
 */
public final class zzh implements zzd {
	private static final zzh zzgfq = new zzh();

	public static zzd zzalv() {
		return zzgfq;
	}

	@Override
	public long currentTimeMillis() {
		return System.currentTimeMillis();
	}

	@Override
	public long elapsedRealtime() {
		return SystemClock.elapsedRealtime();
	}
}
