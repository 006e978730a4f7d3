package com.google.android.gms.internal;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Play services' parcel helpers: a nullable Parcelable behind a presence
 * flag, a binder, a boolean as an int.
 */
public final class zzef {

	public static <T extends Parcelable> T zza(Parcel in, Parcelable.Creator<T> creator) {
		return in.readInt() == 0 ? null : creator.createFromParcel(in);
	}

	public static void zza(Parcel out, Parcelable value) {
		write(out, value, 0);
	}

	public static void zzb(Parcel reply, Parcelable value) {
		write(reply, value, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
	}

	public static void zza(Parcel out, IInterface value) {
		out.writeStrongBinder(value == null ? null : value.asBinder());
	}

	public static boolean zza(Parcel in) {
		return in.readInt() != 0;
	}

	public static void zza(Parcel out, boolean value) {
		out.writeInt(value ? 1 : 0);
	}

	private static void write(Parcel out, Parcelable value, int flags) {
		if (value == null) {
			out.writeInt(0);
		} else {
			out.writeInt(1);
			value.writeToParcel(out, flags);
		}
	}
}
