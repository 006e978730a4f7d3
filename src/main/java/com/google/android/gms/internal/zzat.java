/*
 * Message type whose parse, write and size methods all throw NoSuchMethodError.
 */
package com.google.android.gms.internal;

public final class zzat extends zzfhm<zzat> {
    @Override
    public final zzfhs zza(zzfhj input) {
        throw new NoSuchMethodError();
    }

    @Override
    public final void zza(zzfhk output) {
        throw new NoSuchMethodError();
    }

    @Override
    protected final int zzo() {
        throw new NoSuchMethodError();
    }
}
