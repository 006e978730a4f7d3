package com.google.android.gms.tagmanager;

/**
 * Scheduler contract: cancel, schedule after delayMillis, and a parameterless zzbfy trigger.
 */
public interface zzfr {
    void cancel();

    void zzr(long delayMillis);

    void zzbfy();
}
