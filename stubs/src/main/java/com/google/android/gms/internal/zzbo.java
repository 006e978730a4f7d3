package com.google.android.gms.internal;

/**
 * Stand-in for Google Tag Manager's downloaded container resource (a nano message): its
 * resource and supplemental parts, whose fields are not known here, so none is read.
 */
public final class zzbo extends zzfhm<zzbo> {
	public Object zzyb;
	public Object[] zzya = {};

	@Override
	public zzfhs zza(zzfhj input) {
		return this;
	}
}
