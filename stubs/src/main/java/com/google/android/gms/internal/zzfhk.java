package com.google.android.gms.internal;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Google Play services' nano protocol buffer writer: int and string fields, and
 * their sizes.
 */
public final class zzfhk {
	private final ByteArrayOutputStream zzpgb = new ByteArrayOutputStream();

	public void zzaa(int field, int value) {
		varint(field << 3);
		// A negative value takes five bytes here, whereas protobuf's int32 encoding sign-extends
		// it to ten bytes.
		varint(value);
	}

	public void zzn(int field, String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		varint(field << 3 | 2);
		varint(bytes.length);
		zzpgb.write(bytes, 0, bytes.length);
	}

	public static int zzad(int field, int value) {
		return size(field << 3) + size(value);
	}

	public static int zzo(int field, String value) {
		int length = value.getBytes(StandardCharsets.UTF_8).length;
		return size(field << 3 | 2) + size(length) + length;
	}

	private void varint(int value) {
		while ((value & ~0x7f) != 0) {
			zzpgb.write(value & 0x7f | 0x80);
			value >>>= 7;
		}
		zzpgb.write(value);
	}

	private static int size(int value) {
		int size = 1;
		while ((value & ~0x7f) != 0) {
			value >>>= 7;
			size++;
		}
		return size;
	}
}
