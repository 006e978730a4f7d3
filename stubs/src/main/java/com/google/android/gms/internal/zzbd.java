package com.google.android.gms.internal;

/**
 * Stand-in for Google Tag Manager's macro names (the ones the copies use).
 */
public enum zzbd {
	RUNTIME_VERSION, APP_VERSION, APP_VERSION_NAME
}
