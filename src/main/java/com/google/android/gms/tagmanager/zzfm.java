/*
 * A token-bucket rate limiter: each zzzc call tries to spend one token from a bucket that refills
 * gradually with elapsed clock time, returning false when less than one whole token remains.
 */
package com.google.android.gms.tagmanager;

final class zzfm implements zzek {
    /**
     * Timestamp of the previous zzzc call; it starts at zero, but the bucket starts full, so the
     * first call does no refill.
     */
    private long zzkgz;
    private final Object zzdvf;
    private final int zzdvc;
    private double zzdvd;
    private final long zzdvb;
    private final com.google.android.gms.common.util.zzd zzasd;

    public zzfm() {
        // Defaults of 60 tokens and 2000 ms, which is one token regained per two seconds.
        this(60, 2000L);
    }

    private zzfm(int maxTokensPerInterval, long refillInterval) {
        this.zzdvf = new Object();
        this.zzdvc = maxTokensPerInterval;
        this.zzdvd = this.zzdvc;
        this.zzdvb = refillInterval;
        this.zzasd = com.google.android.gms.common.util.zzh.zzalv();
    }

    @Override // com.google.android.gms.tagmanager.zzek
    public final boolean zzzc() {
        synchronized (this.zzdvf) {
            long currentTimeMillis = this.zzasd.currentTimeMillis();
            // Refill tokens in proportion to the elapsed time, capped at the maximum.
            if (this.zzdvd < this.zzdvc) {
                // The refill is fractional, e.g. 3000 ms since the last call gives 3000 / 2000 =
                // 1.5 tokens.
                double refill = (currentTimeMillis - this.zzkgz) / (double) this.zzdvb;
                if (refill > 0.0d) {
                    this.zzdvd = Math.min(this.zzdvc, this.zzdvd + refill);
                }
            }
            // This is updated on every call, even with a full bucket, so idle time at capacity
            // never counts as a later refill.
            this.zzkgz = currentTimeMillis;
            if (this.zzdvd >= 1.0d) {
                this.zzdvd -= 1.0d;
            } else {
                zzdj.zzco("No more tokens available.");
                return false;
            }
        }
        return true;
    }
}
