/*
 * Contract with a String-returning zzbdk, a no-argument zzbdm, and zzla taking a String.
 */
package com.google.android.gms.tagmanager;

public interface zzw {
    String zzbdk();

    void zzbdm();

    void zzla(String str);
}
