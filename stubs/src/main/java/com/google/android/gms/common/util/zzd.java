package com.google.android.gms.common.util;

/**
 * Stand-in for Google Play services' clock.
 */
public interface zzd {

	long currentTimeMillis();

	long elapsedRealtime();

}
