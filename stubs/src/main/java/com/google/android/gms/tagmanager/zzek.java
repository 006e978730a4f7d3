package com.google.android.gms.tagmanager;

/**
 * Stand-in for Google Tag Manager's rate limiter: whether a token is available.
 */
interface zzek {

	boolean zzzc();

}
