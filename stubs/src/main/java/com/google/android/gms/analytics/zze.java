package com.google.android.gms.analytics;

/**
 * Stand-in for Google Analytics' measurement service: it fills nothing into a measurement.
 */
public final class zze {

	void zza(zzg measurement) {
	}

}
