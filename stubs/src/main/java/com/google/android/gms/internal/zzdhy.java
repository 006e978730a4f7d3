package com.google.android.gms.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Google Play services' stream helper: copies a stream.
 */
public final class zzdhy {

	public static void zzb(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		for (int read; (read = in.read(buffer)) != -1; ) {
			out.write(buffer, 0, read);
		}
	}

}
