package com.google.android.gms.tagmanager;

import com.google.android.gms.internal.zzbp;

import java.util.Map;

/**
 * Stand-in for Google Tag Manager's base of a macro: its id, whether its value is cacheable, and
 * its value.
 */
abstract class zzbr {
	private final String zzkdd;

	zzbr(String id) {
		this.zzkdd = id;
	}

	abstract boolean zzbde();

	abstract zzbp zzu(Map<String, zzbp> parameters);
}
