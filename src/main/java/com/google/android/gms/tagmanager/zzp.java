/*
 * Generic contract pairing get(K) returning V with zze taking K and V.
 */
package com.google.android.gms.tagmanager;

interface zzp<K, V> {
    V get(K k);

    void zze(K k, V v);
}
