package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Mobile Ads' ad response parcel; it carries no fields here.
 */
public final class zzaad extends zzbej {
	public static final Parcelable.Creator<zzaad> CREATOR = new Parcelable.Creator<zzaad>() {
		@Override
		public zzaad createFromParcel(Parcel in) {
			return new zzaad();
		}

		@Override
		public zzaad[] newArray(int size) {
			return new zzaad[size];
		}
	};

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
