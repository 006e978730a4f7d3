/*
 * Declares a Binder-backed interface that accepts ad view options, configuration and listener
 * objects, and whose zzdc returns a zzjt.
 */
package com.google.android.gms.internal;

import android.os.IInterface;

import com.google.android.gms.ads.formats.PublisherAdViewOptions;

public interface zzjw extends IInterface {
    void zza(PublisherAdViewOptions options);

    void zza(zzom config);

    void zza(zzpy listener);

    void zza(zzqb listener);

    void zza(zzqk listener, zziw params);

    void zza(String key, zzqh primaryListener, zzqe secondaryListener);

    void zzb(zzjq listener);

    void zzb(zzkm listener);

    zzjt zzdc();
}
