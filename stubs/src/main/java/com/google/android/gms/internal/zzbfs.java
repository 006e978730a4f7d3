package com.google.android.gms.internal;

/**
 * Stand-in for Google Play services' named field entry of a field map.
 */
public final class zzbfs {
	final int versionCode;
	final String zzgam;
	final zzbfl<?, ?> zzgan;

	zzbfs(int versionCode, String name, zzbfl<?, ?> field) {
		this.versionCode = versionCode;
		this.zzgam = name;
		this.zzgan = field;
	}
}
