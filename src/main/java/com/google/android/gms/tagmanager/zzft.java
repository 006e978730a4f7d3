package com.google.android.gms.tagmanager;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the owner's dispatch for messages matching what 1 and zzkha, then reschedules after zzkhe
 * milliseconds unless power-save mode is on.
 */
final class zzft implements Handler.Callback {
    private zzfs zzkho;

    zzft(zzfs scheduler) {
        this.zzkho = scheduler;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message msg) {
        if (1 == msg.what && zzfo.zzkha.equals(msg.obj)) {
            this.zzkho.zzkhn.dispatch();
            if (!this.zzkho.zzkhn.isPowerSaveMode()) {
                this.zzkho.zzr(this.zzkho.zzkhn.zzkhe);
            }
        }
        // True marks every message as handled, including ones that do not match.
        return true;
    }
}
