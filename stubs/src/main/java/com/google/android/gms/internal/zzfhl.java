package com.google.android.gms.internal;

import java.io.IOException;

/**
 * Stand-in for Google Play services' failure of a nano message's writer.
 */
@SuppressWarnings("serial")
public final class zzfhl extends IOException {

	public zzfhl(String message) {
		super(message);
	}

}
