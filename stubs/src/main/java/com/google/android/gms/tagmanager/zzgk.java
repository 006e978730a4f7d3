package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.zzbp;

/**
 * Stand-in for Google Tag Manager's value helpers: a value of an object, and the default value.
 */
final class zzgk {
	private static final zzbp zzkhz = new zzbp(null);

	static zzbp zzal(Object value) {
		return new zzbp(value);
	}

	static zzbp zzbgh() {
		return zzkhz;
	}
}
