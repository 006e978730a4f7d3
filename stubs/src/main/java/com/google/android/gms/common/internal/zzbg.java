package com.google.android.gms.common.internal;

/**
 * Stand-in for Google Play services' toString helper: starts the description of an object.
 */
public final class zzbg {

	public static zzbi zzw(Object object) {
		return new zzbi(object);
	}

}
