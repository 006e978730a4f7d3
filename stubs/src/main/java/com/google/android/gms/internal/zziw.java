package com.google.android.gms.internal;

import android.os.Parcel;

/**
 * Stand-in for Google Mobile Ads' ad request options parcel; it carries no fields here.
 */
public final class zziw extends zzbej {

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
