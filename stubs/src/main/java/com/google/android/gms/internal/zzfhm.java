package com.google.android.gms.internal;

import java.util.List;

/**
 * Stand-in for Google Play services' extendable nano message: its unknown fields. An unknown
 * field ends the reading here.
 */
public abstract class zzfhm<M extends zzfhm<M>> extends zzfhs {
	protected List<Object> zzphm;

	protected final boolean zza(zzfhj input, int tag) {
		return false;
	}
}
