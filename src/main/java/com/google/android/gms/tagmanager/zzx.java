/*
 * Handler that delivers messages on the given Looper's thread: code 1 becomes an
 * onContainerAvailable call with the holder and the message's String; other codes are only logged.
 */
package com.google.android.gms.tagmanager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class zzx extends Handler {
    private zzv zzkbi;
    private final ContainerHolder.ContainerAvailableListener zzkbh;

    public zzx(zzv holder, ContainerHolder.ContainerAvailableListener listener, Looper looper) {
        super(looper);
        this.zzkbi = holder;
        this.zzkbh = listener;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // For code 1, the sender must put a String in obj, or this cast throws
                // ClassCastException.
                String s = (String) msg.obj;
                this.zzkbh.onContainerAvailable(this.zzkbi, s);
                return;
            default:
                zzdj.e("Don't know how to handle this message.");
                return;
        }
    }
}
