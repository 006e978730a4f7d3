package com.google.android.gms.internal;

/**
 * Stand-in for Google Tag Manager's value of a macro.
 */
public final class zzbp {
	public final Object value;

	public zzbp(Object value) {
		this.value = value;
	}
}
