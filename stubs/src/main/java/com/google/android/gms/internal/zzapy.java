package com.google.android.gms.internal;

/**
 * Stand-in for Google Analytics' callback of a finished dispatch job.
 */
public interface zzapy {

	void zzd(Throwable error);

}
