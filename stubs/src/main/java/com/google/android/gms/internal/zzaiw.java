package com.google.android.gms.internal;

import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' logger.
 */
public final class zzaiw {

	public static void zzc(String message, Throwable error) {
		Log.w("Ads", message, error);
	}

}
