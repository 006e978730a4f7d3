package com.google.android.gms.internal;

import android.os.IInterface;

/**
 * Stand-in for Google Mobile Ads' ad request service interface.
 */
public interface zzaah extends IInterface {

	zzaad zzb(zzzz request);

	void zza(zzzz request, zzaak callback);

	void zza(zzaas request, zzaan callback);

}
