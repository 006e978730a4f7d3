/*
 * Rebuilds a zzbfl from a Parcel. zzd gives the end of the object, and each field header is read
 * with its low 16 bits selecting the field id, matching ids 1 to 9 written by zzbfl.writeToParcel.
 * Fields absent from the parcel keep their defaults of 0, false or null.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzbfo implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = zzbek.zzd(in);
        int version = 0;
        int typeIn = 0;
        boolean typeInArray = false;
        int typeOut = 0;
        boolean typeOutArray = false;
        String outputFieldName = null;
        int safeParcelFieldId = 0;
        String concreteTypeName = null;
        zzbfe converterHolder = null;
        // Loops until the read position reaches the object's end, so fields may arrive in any
        // order.
        while (in.dataPosition() < end) {
            int header = in.readInt();
            switch (header & 0xffff) {
                case 1:
                    version = zzbek.zzg(in, header);
                    break;
                case 2:
                    typeIn = zzbek.zzg(in, header);
                    break;
                case 3:
                    typeInArray = zzbek.zzc(in, header);
                    break;
                case 4:
                    typeOut = zzbek.zzg(in, header);
                    break;
                case 5:
                    typeOutArray = zzbek.zzc(in, header);
                    break;
                case 6:
                    outputFieldName = zzbek.zzq(in, header);
                    break;
                case 7:
                    safeParcelFieldId = zzbek.zzg(in, header);
                    break;
                case 8:
                    concreteTypeName = zzbek.zzq(in, header);
                    break;
                case 9:
                    converterHolder = (zzbfe) zzbek.zza(in, header, zzbfe.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped, so an unrecognised field does not stop the rest
                    // from being read.
                    zzbek.zzb(in, header);
                    break;
            }
        }
        zzbek.zzaf(in, end);
        // Goes through the package-private constructor, which maps a non-null type name to zzbfv
        // and unwraps the converter.
        return new zzbfl(version, typeIn, typeInArray, typeOut, typeOutArray, outputFieldName, safeParcelFieldId, concreteTypeName, converterHolder);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzbfl[size];
    }
}
