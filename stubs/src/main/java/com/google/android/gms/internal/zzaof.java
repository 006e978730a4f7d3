package com.google.android.gms.internal;

/**
 * Stand-in for Google Analytics' advertising id client: there is no advertising id here.
 */
public final class zzaof {

	public boolean zzvq() {
		return false;
	}

	public String zzvx() {
		return null;
	}
}
