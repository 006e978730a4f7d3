package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Mobile Ads' streaming ad request parcel; it carries no fields here.
 */
public final class zzaas extends zzbej {
	public static final Parcelable.Creator<zzaas> CREATOR = new Parcelable.Creator<zzaas>() {
		@Override
		public zzaas createFromParcel(Parcel in) {
			return new zzaas();
		}

		@Override
		public zzaas[] newArray(int size) {
			return new zzaas[size];
		}
	};

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
