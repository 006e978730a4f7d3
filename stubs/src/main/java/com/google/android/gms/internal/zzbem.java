package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Play services' safe-parcel writer: an object header with its size, then
 * each field as a header (id and size) and its value.
 */
public final class zzbem {

	public static int zze(Parcel out) {
		return begin(out, 20293);
	}

	public static void zzai(Parcel out, int start) {
		end(out, start);
	}

	public static void zzc(Parcel out, int id, int value) {
		out.writeInt(id | 4 << 16);
		out.writeInt(value);
	}

	public static void zza(Parcel out, int id, boolean value) {
		zzc(out, id, value ? 1 : 0);
	}

	public static void zza(Parcel out, int id, String value, boolean writeNull) {
		if (value != null || writeNull) {
			int start = begin(out, id);
			out.writeString(value);
			end(out, start);
		}
	}

	public static void zza(Parcel out, int id, Parcelable value, int flags, boolean writeNull) {
		if (value != null) {
			int start = begin(out, id);
			value.writeToParcel(out, flags);
			end(out, start);
		} else if (writeNull) {
			out.writeInt(id);
		}
	}

	private static int begin(Parcel out, int id) {
		out.writeInt(id | 0xffff0000);
		out.writeInt(0);
		return out.dataPosition();
	}

	private static void end(Parcel out, int start) {
		int end = out.dataPosition();
		out.setDataPosition(start - 4);
		out.writeInt(end - start);
		out.setDataPosition(end);
	}
}
