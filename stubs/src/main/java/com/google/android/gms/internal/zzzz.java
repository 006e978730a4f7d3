package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Mobile Ads' ad request parcel; it carries no fields here.
 */
public final class zzzz extends zzbej {
	public static final Parcelable.Creator<zzzz> CREATOR = new Parcelable.Creator<zzzz>() {
		@Override
		public zzzz createFromParcel(Parcel in) {
			return new zzzz();
		}

		@Override
		public zzzz[] newArray(int size) {
			return new zzzz[size];
		}
	};

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
