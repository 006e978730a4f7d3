/*
 * Base for parcelable response objects whose equals and hashCode look only at the fields described
 * in the zzaaj descriptor map.
 */
package com.google.android.gms.internal;

public abstract class zzbfn extends zzbfk implements zzben {
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // isInstance also accepts instances of subclasses as candidates.
        if (!getClass().isInstance(other)) {
            return false;
        }
        zzbfk response = (zzbfk) other;
        for (zzbfl next : zzaaj().values()) {
            // A field matches only if both sides agree on whether it is set; a field set on just
            // one side makes the objects unequal.
            if (zza(next)) {
                if (!response.zza(next)) {
                    return false;
                }
                if (!zzb(next).equals(response.zzb(next))) {
                    return false;
                }
            } else if (response.zza(next)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = 0;
        for (zzbfl next : zzaaj().values()) {
            if (zza(next)) {
                // Only set fields feed the hash, in map iteration order; set fields hashing to 3
                // and then 5 give 3*31+5=98.
                hashCode = (hashCode * 31) + zzb(next).hashCode();
            }
        }
        return hashCode;
    }

    @Override
    public Object zzgk(String fieldName) {
        return null;
    }

    @Override
    public boolean zzgl(String fieldName) {
        return false;
    }
}
