package com.google.android.gms.internal;

import android.os.IBinder;

/**
 * Stand-in for Google Mobile Ads' proxy of a streaming response listener.
 */
public final class zzaao extends zzed implements zzaan {

	public zzaao(IBinder remote) {
		super(remote, "com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
	}
}
