package com.google.android.gms.internal;

import android.content.Context;

/**
 * Stand-in for Google Analytics' service container: its context.
 */
public class zzaor {
	private final Context mContext;

	public zzaor(Context context) {
		this.mContext = context;
	}

	public Context getContext() {
		return mContext;
	}
}
