package com.google.android.gms.internal;

import java.io.IOException;

/**
 * Stand-in for Google Tag Manager's failure of a container download.
 */
@SuppressWarnings("serial")
public final class zzdil extends IOException {

	public zzdil(String message) {
		super(message);
	}

}
