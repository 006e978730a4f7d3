package com.google.android.gms.internal;

/**
 * Stand-in for Google Analytics' constants: the client version (unknown here).
 */
public final class zzaoq {
	public static String zzdqe;
}
