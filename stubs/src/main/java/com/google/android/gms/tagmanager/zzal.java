package com.google.android.gms.tagmanager;

/**
 * Stand-in for Google Tag Manager's container server address.
 */
interface zzal {

	String zzbdx();

}
