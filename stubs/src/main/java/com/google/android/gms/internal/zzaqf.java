package com.google.android.gms.internal;

import com.google.android.gms.analytics.Tracker;

import java.util.Map;

/**
 * Stand-in for Google Analytics' hit: its parameters, time and transport.
 */
public final class zzaqf {
	private final Map zzdtw;
	private final long zzdtx;
	private final boolean zzdty;

	public zzaqf(Tracker tracker, Map params, long hitTime, boolean useSecure) {
		this.zzdtw = params;
		this.zzdtx = hitTime;
		this.zzdty = useSecure;
	}
}
