package com.google.android.gms.tagmanager;

/**
 * Stand-in for Google Tag Manager's preview mode; there is no preview here.
 */
final class zzei {
	private static final zzei zzkgj = new zzei();

	enum zza {
		NONE, CONTAINER_DEBUG
	}

	static zzei zzbfd() {
		return zzkgj;
	}

	zza zzbfe() {
		return zza.NONE;
	}
}
