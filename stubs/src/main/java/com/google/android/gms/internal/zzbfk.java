package com.google.android.gms.internal;

import java.util.Map;

/**
 * Stand-in for Google Play services' base of a response with described fields: its field map and
 * whether and what a field holds (looked up by the field's output name).
 */
public abstract class zzbfk {

	public abstract Map<String, zzbfl<?, ?>> zzaaj();

	public abstract Object zzgk(String fieldName);

	public abstract boolean zzgl(String fieldName);

	public boolean zza(zzbfl field) {
		return zzgl(field.zzfzy);
	}

	public Object zzb(zzbfl field) {
		return zzgk(field.zzfzy);
	}
}
