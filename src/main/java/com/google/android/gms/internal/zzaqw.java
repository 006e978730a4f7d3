/*
 * Measures time against an injected clock's elapsedRealtime: start stamps the clock, clear zeroes
 * the stamp, and zzt tells whether more than a threshold has passed.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.internal.zzbq;
import com.google.android.gms.common.util.zzd;

final class zzaqw {
    private final zzd zzasd;
    private long mStartTime;

    public zzaqw(zzd clock) {
        zzbq.checkNotNull(clock);
        this.zzasd = clock;
    }

    public zzaqw(zzd clock, long startTime) {
        zzbq.checkNotNull(clock);
        this.zzasd = clock;
        this.mStartTime = startTime;
    }

    public void clear() {
        this.mStartTime = 0;
    }

    public void start() {
        this.mStartTime = this.zzasd.elapsedRealtime();
    }


    public boolean zzt(long minThreshold) {
        long now;

        // A zero start, meaning it was never started or was cleared, counts as past every
        // threshold.
        if (this.mStartTime == 0) {
            return true;
        }
        now = this.zzasd.elapsedRealtime();

        return (now - mStartTime > minThreshold);
    }


}
