package com.google.android.gms.internal;

/**
 * Stand-in for Google Analytics' end of a dispatch job, run on the host's handler; it does
 * nothing here.
 */
final class zzaqu implements Runnable {
	private final zzaqt zzdwd;

	zzaqu(zzaqt job) {
		this.zzdwd = job;
	}

	@Override
	public void run() {
	}
}
