package com.google.android.gms.internal;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Google Play services' nano protocol buffer reader: tags, varints and strings.
 */
public final class zzfhj {
	private final byte[] zzpfx;
	private int zzpga;

	zzfhj(byte[] data) {
		this.zzpfx = data;
	}

	// The next tag, 0 at the end
	public int zzctt() {
		return zzpga < zzpfx.length ? zzcui() : 0;
	}

	public int zzcui() {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			byte b = zzpfx[zzpga++];
			value |= (b & 0x7f) << shift;
			if (b >= 0) {
				return value;
			}
		}
	}

	public String readString() {
		int length = zzcui();
		String value = new String(zzpfx, zzpga, length, StandardCharsets.UTF_8);
		zzpga += length;
		return value;
	}

	public int getPosition() {
		return zzpga;
	}

	public void zzlw(int position) {
		this.zzpga = position;
	}
}
