/*
 * Samples one value per time window and persists the state in the shared preferences held by
 * zzaqo, under the keys name:start, name:count and name:value. zzdz counts each recorded value and
 * keeps one at random. zzzs hands back the kept value and the count once the window has elapsed.
 * Both zzdz and zzzs go through zzzr, which starts a fresh window.
 */
package com.google.android.gms.internal;

import android.content.SharedPreferences;
import android.util.Pair;

import com.google.android.gms.common.internal.zzbq;

import java.util.UUID;

public final class zzaqq {
    private final String mName;
    private final long zzdvt;
    private zzaqo zzdvu;

    zzaqq(zzaqo storage, String name, long windowMillis) {
        this.zzdvu = storage;
        zzbq.zzgi(name);
        // The window must be positive because zzzs compares the elapsed time against both it and
        // twice its value.
        zzbq.checkArgument(windowMillis > 0);
        this.mName = name;
        this.zzdvt = windowMillis;
    }

    /**
     * Starts a new window by dropping the count and the sampled value and stamping the start with
     * the current time; commit writes synchronously.
     */
    private void zzzr() {
        long time = this.zzdvu.zzwh().currentTimeMillis();
        SharedPreferences.Editor editor = this.zzdvu.zzdvp.edit();
        editor.remove(zzzv());
        editor.remove(zzzw());
        editor.putLong(zzzu(), time);
        editor.commit();
    }

    /**
     * Zero means no window has been started.
     */
    private long zzzt() {
        return this.zzdvu.zzdvp.getLong(zzzu(), 0);
    }

    private String zzzu() {
        return String.valueOf(this.mName).concat(":start");
    }

    private String zzzv() {
        return String.valueOf(this.mName).concat(":count");
    }

    private String zzzw() {
        return String.valueOf(this.mName).concat(":value");
    }

    public final void zzdz(String value) {
        long count;
        SharedPreferences.Editor editor;

        // The first recording starts the window, so an idle name has no start stamp.
        if (zzzt() == 0) {
            zzzr();
        }
        // Null is stored as the empty string, so a sampled value is never null.
        value = (value != null) ? value : "";
        synchronized (this) {
            count = this.zzdvu.zzdvp.getLong(zzzv(), 0L);
            // For example, with a count of 3 the fourth value is written about a quarter of the
            // time, so each of the four is kept with chance 1/4.
            if (count > 0) {
                // Reservoir sampling: the new value replaces the stored one with probability 1/(count + 1).
                boolean keepValue = ((UUID.randomUUID().getLeastSignificantBits() & Long.MAX_VALUE) < (Long.MAX_VALUE / (count + 1)));
                editor = this.zzdvu.zzdvp.edit();
                if (keepValue) {
                    editor.putString(zzzw(), value);
                }
                editor.putLong(zzzv(), count + 1);
                editor.apply();
            } else {
                // The first value in a window is always kept.
                editor = this.zzdvu.zzdvp.edit();
                editor.putString(zzzw(), value);
                editor.putLong(zzzv(), 1);
                editor.apply();
            }
        }
    }

    // Returns the sampled value and event count once the window has passed; a sample older than two windows is discarded.
    public final Pair<String, Long> zzzs() {
        long now;
        long start;
        String str;
        long count;
        long elapsed;

        start = zzzt();
        if (start == 0) {
            elapsed = 0;
        } else {
            now = this.zzdvu.zzwh().currentTimeMillis();
            // The absolute difference means a clock that has moved backwards still yields a
            // positive elapsed time.
            elapsed = Math.abs(start - now);
        }
        // With a window of 1000, an elapsed time of 999 returns null, 1500 returns the sample and
        // resets, and 2500 only resets; an unstarted window reads as 0 and returns null.
        if (elapsed < this.zzdvt) {
            return null;
        }
        if (elapsed > this.zzdvt << 1) {
            zzzr();
            return null;
        }
        str = this.zzdvu.zzdvp.getString(zzzw(), null);
        count = this.zzdvu.zzdvp.getLong(zzzv(), 0);
        // Resetting after the read means each window is reported at most once.
        zzzr();
        if ((str == null) || (count <= 0)) {
            return null;
        }
        return new Pair<String, Long>(str, count);
    }
}
