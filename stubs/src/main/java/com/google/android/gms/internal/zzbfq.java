package com.google.android.gms.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Play services' field maps by class name.
 */
public final class zzbfq {
	private final Map<String, Map<String, zzbfl<?, ?>>> zzgai = new HashMap<>();

	public Map<String, zzbfl<?, ?>> zzgm(String className) {
		return zzgai.get(className);
	}
}
