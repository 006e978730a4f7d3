/*
 * Callback that forwards a power-save change to its owner, adding the owner's current connected
 * flag.
 */
package com.google.android.gms.tagmanager;

final class zzfp implements zzcd {
    private zzfo zzkhn;

    zzfp(zzfo owner) {
        this.zzkhn = owner;
    }

    @Override // com.google.android.gms.tagmanager.zzcd
    public final void zzbt(boolean powerSaveMode) {
        this.zzkhn.zzd(powerSaveMode, this.zzkhn.connected);
    }
}
