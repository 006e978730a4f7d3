/*
 * Schedules dispatch messages on a Handler bound to the main looper of the owner's zzkhb. Messages
 * carry what 1 and the shared zzkha object, so the removeMessages calls drop only these messages.
 */
package com.google.android.gms.tagmanager;

import android.os.Handler;
import android.os.Message;

final class zzfs implements zzfr {
    final zzfo zzkhn;
    private Handler handler;

    zzfs(zzfo owner) {
        this.zzkhn = owner;
        this.handler = new Handler(this.zzkhn.zzkhb.getMainLooper(), new zzft(this));
    }

    private final Message obtainMessage() {
        return this.handler.obtainMessage(1, zzfo.zzkha);
    }

    @Override // com.google.android.gms.tagmanager.zzfr
    public final void cancel() {
        this.handler.removeMessages(1, zzfo.zzkha);
    }

    @Override // com.google.android.gms.tagmanager.zzfr
    public final void zzbfy() {
        this.handler.removeMessages(1, zzfo.zzkha);
        this.handler.sendMessage(obtainMessage());
    }

    @Override // com.google.android.gms.tagmanager.zzfr
    public final void zzr(long delayMillis) {
        // Removing first means repeated calls push the dispatch later rather than queueing several
        // copies.
        this.handler.removeMessages(1, zzfo.zzkha);
        this.handler.sendMessageDelayed(obtainMessage(), delayMillis);
    }
}
