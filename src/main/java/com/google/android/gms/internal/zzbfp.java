/*
 * Rebuilds a zzbfs from a Parcel: field 1 is an int, field 2 a string and field 3 a nested zzbfl
 * read through zzbfl.CREATOR, and unknown ids are skipped.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzbfp implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        zzbfl fieldDescriptor = null;
        int end = zzbek.zzd(in);
        int i = 0;
        String str = null;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch (header & 0xffff) {
                case 1:
                    i = zzbek.zzg(in, header);
                    break;
                case 2:
                    str = zzbek.zzq(in, header);
                    break;
                case 3:
                    // Stays null when field 3 is absent, and the zzbfs is then built with a null
                    // descriptor.
                    fieldDescriptor = (zzbfl) zzbek.zza(in, header, zzbfl.CREATOR);
                    break;
                default:
                    zzbek.zzb(in, header);
                    break;
            }
        }
        zzbek.zzaf(in, end);
        return new zzbfs(i, str, fieldDescriptor);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzbfs[size];
    }
}
