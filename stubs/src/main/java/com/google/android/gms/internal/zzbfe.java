package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Play services' parcel holder of a field converter; the converter does not
 * travel here.
 */
public final class zzbfe extends zzbej {
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator<zzbfe>() {
		@Override
		public zzbfe createFromParcel(Parcel in) {
			return new zzbfe(null);
		}

		@Override
		public zzbfe[] newArray(int size) {
			return new zzbfe[size];
		}
	};
	private final zzbfm<?, ?> zzgae;

	private zzbfe(zzbfm<?, ?> converter) {
		this.zzgae = converter;
	}

	public static zzbfe zza(zzbfm<?, ?> converter) {
		return new zzbfe(converter);
	}

	public zzbfm<?, ?> zzali() {
		return zzgae;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
