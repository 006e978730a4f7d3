package com.google.android.gms.dynamic;

/**
 * Stand-in for Google Play services' object wrapper: wraps a local object.
 */
public final class zzn extends IObjectWrapper.zza {
	private final Object zzhcf;

	private zzn(Object object) {
		this.zzhcf = object;
	}

	public static IObjectWrapper zzy(Object object) {
		return new zzn(object);
	}
}
