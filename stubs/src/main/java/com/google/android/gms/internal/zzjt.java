package com.google.android.gms.internal;

import android.os.IInterface;

/**
 * Stand-in for Google Mobile Ads' ad loader interface.
 */
public interface zzjt extends IInterface {

	String getMediationAdapterClassName();

	boolean isLoading();

	void zza(zzis request, int count);

	String zzcj();

	void zzd(zzis request);

}
