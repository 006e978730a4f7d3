package com.google.android.gms.internal;

/**
 * Stand-in for Google Analytics' reader of its global XML config; it reads none here.
 */
public final class zzaqc {
	private final zzaor zzdqt;

	public zzaqc(zzaor container) {
		this.zzdqt = container;
	}

	public zzaqe zzav(int resourceId) {
		return null;
	}
}
