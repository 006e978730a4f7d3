package com.google.android.gms.tagmanager;

import android.util.Log;

/**
 * Stand-in for Google Tag Manager's logger.
 */
final class zzdj {
	private static final String TAG = "GoogleTagManager";

	static void v(String message) {
		Log.v(TAG, message);
	}

	static void zzbw(String message) {
		Log.d(TAG, message);
	}

	static void zzco(String message) {
		Log.w(TAG, message);
	}

	static void e(String message) {
		Log.e(TAG, message);
	}

	static void zzc(String message, Throwable error) {
		Log.w(TAG, message, error);
	}
}
