package com.google.android.gms.internal;

import java.io.IOException;

/**
 * Stand-in for Google Play services' nano protocol buffer message: read from a reader, written to
 * a writer, with its cached size.
 */
public abstract class zzfhs {
	protected volatile int zzpaw = -1;

	public abstract zzfhs zza(zzfhj input);

	public void zza(zzfhk output) throws zzfhl {
	}

	protected int zzo() {
		return 0;
	}

	public static <T extends zzfhs> T zza(T message, byte[] data) throws IOException {
		message.zza(new zzfhj(data));
		return message;
	}
}
