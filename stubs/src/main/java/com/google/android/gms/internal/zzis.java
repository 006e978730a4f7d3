package com.google.android.gms.internal;

import android.os.Parcel;

/**
 * Stand-in for Google Mobile Ads' ad request parcel; it carries no fields here.
 */
public final class zzis extends zzbej {

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
