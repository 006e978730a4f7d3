package com.google.android.gms.dynamic;

/**
 * Stand-in for Google Play services' failure to load a remote creator.
 */
@SuppressWarnings("serial")
public final class zzq extends Exception {

	public zzq(String message) {
		super(message);
	}

}
