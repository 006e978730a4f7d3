package com.google.android.gms.common.internal;

import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for Google Play services' preconditions (Play services are not served): the checks
 * that the copies in com.google.android.gms call.
 */
public final class zzbq {

	public static <T> T checkNotNull(T reference) {
		if (reference == null) {
			throw new NullPointerException("null reference");
		}
		return reference;
	}

	public static void checkArgument(boolean expression) {
		if (!expression) {
			throw new IllegalArgumentException();
		}
	}

	public static void checkArgument(boolean expression, Object message) {
		if (!expression) {
			throw new IllegalArgumentException(String.valueOf(message));
		}
	}

	// Not empty
	public static String zzgi(String string) {
		if (TextUtils.isEmpty(string)) {
			throw new IllegalArgumentException("Given String is empty or null");
		}
		return string;
	}

	// Not on the main thread
	public static void zzgj(String message) {
		if (Looper.getMainLooper() == Looper.myLooper()) {
			throw new IllegalStateException(message);
		}
	}

}
