package com.google.android.gms.tagmanager;

/**
 * Stand-in for Google Tag Manager's load failures: no network, server error, not found, I/O
 * error.
 */
enum zzda {
	zzkef, zzkeg, zzkeh, zzkei
}
