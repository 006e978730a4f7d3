package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Analytics' measurement: its transports, a copy to submit and the submitted
 * flag.
 */
public final class zzg {
	private final zze zzdmq = new zze();
	private final List<zzm> zzdmw = new ArrayList<>();
	private boolean zzdmr;

	boolean zzul() {
		return zzdmr;
	}

	boolean zzuo() {
		return false;
	}

	List<zzm> getTransports() {
		return zzdmw;
	}

	zzg zzuh() {
		zzg copy = new zzg();
		copy.zzdmw.addAll(zzdmw);
		return copy;
	}

	void zzum() {
		zzdmr = true;
	}

	zze zzun() {
		return zzdmq;
	}
}
