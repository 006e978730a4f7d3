/*
 * Supplies a constant numeric value under the RUNTIME_VERSION key; evaluation ignores the argument
 * map and returns the same fixed number wrapped by zzgk.
 */
package com.google.android.gms.tagmanager;

import java.util.Map;

final class zzfk extends zzbr {
    private static final String ID = com.google.android.gms.internal.zzbd.RUNTIME_VERSION.toString();

    public zzfk() {
        super(ID);
    }

    @Override // com.google.android.gms.tagmanager.zzbr
    public final boolean zzbde() {
        return true;
    }

    @Override // com.google.android.gms.tagmanager.zzbr
    public final com.google.android.gms.internal.zzbp zzu(Map<String, com.google.android.gms.internal.zzbp> map) {
        return zzgk.zzal(65833898L);
    }
}
