package com.google.android.gms.tagmanager;

import android.content.Context;

/**
 * Stand-in for Google Tag Manager's service manager: the dispatcher, its context and schedule,
 * the connection and power-save states. There is no hit store here, so dispatching does nothing.
 */
class zzfo {
	static final Object zzkha = new Object();
	Context zzkhb;
	zzfn zzkhc;
	long zzkhe;
	boolean connected;
	private boolean zzkhh;

	void dispatch() {
	}

	boolean isPowerSaveMode() {
		return zzkhh;
	}

	void zzd(boolean powerSaveMode, boolean connected) {
		this.zzkhh = powerSaveMode;
		this.connected = connected;
	}
}
