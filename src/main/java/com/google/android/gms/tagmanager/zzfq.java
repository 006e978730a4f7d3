/*
 * Runnable that, when run, calls dispatch on the zzkhc object held by its owner.
 */
package com.google.android.gms.tagmanager;

final class zzfq implements Runnable {
    private zzfo zzkhn;

    zzfq(zzfo owner) {
        this.zzkhn = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.zzkhn.zzkhc.dispatch();
    }
}
