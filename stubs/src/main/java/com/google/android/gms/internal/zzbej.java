package com.google.android.gms.internal;

import android.os.Parcelable;

/**
 * Stand-in for Google Play services' base of a safe-parcelable object.
 */
public abstract class zzbej implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}
}
