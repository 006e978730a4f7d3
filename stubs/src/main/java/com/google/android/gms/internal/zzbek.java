package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Play services' safe-parcel reader of what zzbem writes.
 */
public final class zzbek {

	// Reads the object header; returns the end of the object
	public static int zzd(Parcel in) {
		// Play services throws when this header's id is not the object header's, but here any
		// header passes.
		int header = in.readInt();
		int size = size(in, header);
		return in.dataPosition() + size;
	}

	public static void zzaf(Parcel in, int end) {
		in.setDataPosition(end);
	}

	public static void zzb(Parcel in, int header) {
		in.setDataPosition(in.dataPosition() + size(in, header));
	}

	public static int zzg(Parcel in, int header) {
		size(in, header);
		return in.readInt();
	}

	public static boolean zzc(Parcel in, int header) {
		return zzg(in, header) != 0;
	}

	public static String zzq(Parcel in, int header) {
		int size = size(in, header);
		if (size == 0) {
			return null;
		}
		return in.readString();
	}

	public static <T> T zza(Parcel in, int header, Parcelable.Creator<T> creator) {
		int size = size(in, header);
		return size == 0 ? null : creator.createFromParcel(in);
	}

	private static int size(Parcel in, int header) {
		return (header & 0xffff0000) == 0xffff0000 ? in.readInt() : header >> 16 & 0xffff;
	}
}
