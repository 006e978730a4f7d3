/*
 * Binder stub for the zzph interface: a local implementation registers under a descriptor decoded
 * from packed int data, then receives transaction 1 as zza with an unwrapped IObjectWrapper and
 * transaction 2 as unregisterNativeAd. zzm converts any IBinder to zzph and returns a zzpj proxy
 * for remote binders. The static initializer fills decodeKeys before the constructor or zzm can
 * call decodeString.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.Arrays;

import core.XorDecoder;

public abstract class zzpi extends zzee implements zzph {
	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
		boolean handled;
		// When zza returns true, the code counts as handled and the switch is skipped.
		if (this.zza(code, data, reply, flags)) {
			handled = true;
		} else {
			switch (code) {
			case 1:
				this.zza(IObjectWrapper.zza.zzap(data.readStrongBinder()));
				reply.writeNoException();
				handled = true;
				break;
			case 2:
				this.unregisterNativeAd();
				reply.writeNoException();
				handled = true;
				break;
			// Unknown codes return false so the transaction is reported as unhandled.
			default:
				handled = false;
			}
		}

		return handled;
	}

	public zzpi() {
		// Size 78 keeps 78 of the 80 chars produced by 40 ints. zzm decodes the same data, so its
		// lookup matches the descriptor attached here.
		this.attachInterface(this, decodeString(78, new int[] { 684600688, -1940721835, -60435559, 1825173306,
				-1955995790, 887262653, 586428049, 1180307561, 2016989507, -1507022707, -1257985317, -1837011335,
				28386249, -1501172019, 1450402643, -1960504580, -1261844616, -128742774, 934742086, 438969563,
				-1471668967, -1022661328, -1123224831, -1955482582, 1094301876, 2091758320, 942415830, -1824542114,
				-1674835739, 844313413, 138028780, -1583410433, -674931314, 1539634421, 1526746734, -332500504,
				-214718405, -1581747173, 1597883222, 1479806690 }).intern());
	}

	public static zzph zzm(IBinder binder) {
		zzph registry;
		if (binder == null) {
			registry = null;
			// Both counters stay within 0 to 127 because every assignment takes a non-negative sum
			// modulo 128, and the returned registry does not depend on them.
			int step = decodeIndex + 125;
			decodeOffset = step % 128;
		} else {
			IInterface local = binder.queryLocalInterface(decodeString(78, new int[] { 684600688, -1940721835, -60435559,
					1825173306, -1955995790, 887262653, 586428049, 1180307561, 2016989507, -1507022707, -1257985317,
					-1837011335, 28386249, -1501172019, 1450402643, -1960504580, -1261844616, -128742774, 934742086,
					438969563, -1471668967, -1022661328, -1123224831, -1955482582, 1094301876, 2091758320, 942415830,
					-1824542114, -1674835739, 844313413, 138028780, -1583410433, -674931314, 1539634421, 1526746734,
					-332500504, -214718405, -1581747173, 1597883222, 1479806690 }).intern());
			// Only an object attached in this process under the same descriptor is cast and
			// returned directly, and anything else is wrapped in zzpj.
			if (local instanceof zzph) {
				int step = decodeIndex + 7;
				decodeOffset = step % 128;
				registry = (zzph) local;
			} else {
				registry = new zzpj(binder);
			}
		}

		return registry;
	}

	private static int[]  decodeKeys;
	private static int  decodeOffset;
	private static int  decodeIndex;

	static void initKeys() {
		decodeKeys = new int[] { 1282038143, -1610151142, 462376035, -1340535814, 1148736604, -87153396, 121420634,
				1393020272, 725879799, -960505942, -1824248122, -1912050844, 18385968, 1713824704, 821332031,
				-273880582, -366298916, -1969790044 };
	}

	static {
		initKeys();
		decodeOffset = 0;
		decodeIndex = 1;
	}

	// Decodes packed int data into a string of the given length; the counters do not affect the result.
	private static String decodeString(int size, int[] data) {
		char res[] = new char[data.length << 1];
		char tmp[] = new char[4];
		int mode = 1;
		int k = decodeOffset + 87;
		decodeIndex = k % 128;

		// Cloning the keys gives XorDecoder a private copy, so decodeKeys is the same on every
		// call.
		for (int i = 0, j = 0, keys[] = decodeKeys.clone();;) {
			switch (mode) {
			case 0:
				return new String(Arrays.copyOfRange(res, 0, size));
			case 1:
				if (i < data.length) {
					mode = 2;
					continue;
				}
				mode = 0;
				continue;
			case 2:
				// Four chars come from the high and low halves of two ints, so data must have an
				// even length because data[i + 1] is read.
				tmp[0] = (char) (data[i] >>> 16);
				tmp[1] = (char) (data[i]);
				tmp[2] = (char) (data[i + 1] >>> 16);
				tmp[3] = (char) (data[i + 1]);

				try {
					XorDecoder.decode(tmp, keys);
				} catch (final Exception e) {
					throw e;
				}

				res[i << 1] = tmp[0];
				res[(i << 1) + 1] = tmp[1];
				res[(i << 1) + 2] = tmp[2];
				res[(i << 1) + 3] = tmp[3];
				i += 2;

				k = 79 + decodeIndex;
				decodeOffset = k % 128;
				j = k % 2;

				if (i < data.length) {
					mode = 2;
					continue;
				}
				mode = 0;
				continue;
			}
		}
	}

}
