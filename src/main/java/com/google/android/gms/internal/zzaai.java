package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Arrays;

public abstract class zzaai extends zzee implements zzaah {
	// Key square used by decodeWithKey, charA is its row width
	private static char[] tableA;
	// Encoded characters read by decodeConstant
	private static char[] tableB;
	private static char charA;
	// Counters stepped along the decoding and dispatch paths
	private static int stateA;
	private static int stateB;

	public zzaai() {
		attachInterface(this, decodeConstant(false, new byte[] {}, new int[] {}).intern());
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		handled: {
			if (!zza(code, data, reply, flags)) {
				switch (code) {
				default: {
					return false;
				}
				case 1: {
					zzaad result = zzb(zzef.zza(data, zzzz.CREATOR));
					reply.writeNoException();
					zzef.zzb(reply, result);
					stateA = (stateB + 39) % 128;
					break handled;
				}
				case 2: {
					zzzz request = zzef.zza(data, zzzz.CREATOR);
					IBinder target = data.readStrongBinder();
					zzaak callback;
					if (target != null) {
						IInterface receiver = target.queryLocalInterface(decodeWithKey((byte) 70, 63, new char[] {}).intern());

						if (!(receiver instanceof zzaak)) {
							callback = new zzaam(target);
						} else {
							stateA = (stateB + 35) % 128;
							callback = (zzaak) receiver;
						}
					} else {
						callback = null;
					}

					zza(request, callback);
					reply.writeNoException();
					break handled;
				}
				case 4: {
					zzaas request = zzef.zza(data, zzaas.CREATOR);
					IBinder target = data.readStrongBinder();
					zzaan callback;
					if (target == null) {
						stateA = (stateB + 91) % 128;
						stateB = (stateA + 109) % 128;
						callback = null;
					} else {
						IInterface receiver = target.queryLocalInterface("com.google.android.gms.ads.internal.request.INonagonStreamingResponseListener");
						if (!(receiver instanceof zzaan)) {
							callback = new zzaao(target);
						} else {
							callback = (zzaan) receiver;
						}
					}
					zza(request, callback);
					reply.writeNoException();
					break handled;
				}
				}
			}
		}
		return true;
	}

	static {
		initTables();
		stateA = 0;
		stateB = 1;
	}

	// Takes params[1] chars of tableB from params[0], undoes the bit-key pass when keys are given,
	// rotates left by params[3], reverses when asked and subtracts params[2] from every char.
	private static String decodeConstant(boolean enhReverse, byte[] keys, int[] params) {
		int offset = params[0];
		int length = params[1];
		int delta = params[2];
		int rotate = params[3];
		char[] result = new char[length];
		System.arraycopy(tableB, offset, result, 0, length);

		if (keys != null) {
			char[] decoded = new char[length];
			char previous = 0;
			for (int i = 0; i < length; i++) {
				if (keys[i] == 1) {
					decoded[i] = (char) ((result[i] << 1) + 1 - previous);
					stateB = (stateA + 25) % 128;
				} else {
					decoded[i] = (char) ((result[i] << 1) - previous);
				}
				previous = decoded[i];
			}
			result = decoded;
			stateB = (stateA + 109) % 128;
		}

		if (rotate > 0) {
			char[] head = Arrays.copyOfRange(result, 0, rotate);
			char[] tail = Arrays.copyOfRange(result, rotate, length);
			int tailLength = length - rotate;
			System.arraycopy(tail, 0, result, 0, tailLength);
			System.arraycopy(head, 0, result, tailLength, rotate);
			stateA = (stateB + 119) % 128;
		}

		if (enhReverse) {
			stateB = (stateA + 11) % 128;
			char[] reversed = new char[length];
			for (int i = 0; i < length; i++) {
				reversed[i] = result[length - i - 1];
				stateA = (stateB + 11) % 128;
			}
			result = reversed;
		}

		if (delta > 0) {
			int sum = stateB + 9;
			stateA = sum % 128;
			if (sum % 2 == 0) {
				stateB = (stateA + 111) % 128;
			}
			for (int i = 0; i < length; i++) {
				stateB = (stateA + 45) % 128;
				result[i] -= delta;
			}
		}

		return new String(result);
	}

	// Decodes the chars pairwise: equal pairs are only shifted, other pairs are looked up in the tableA square.
	private static String decodeWithKey(byte shiftLeft, int length, char[] data) {
		char[] table = tableA;
		char key = charA;
		char[] out = new char[length];
		if (length % 2 != 0) {
			stateA = (stateB + 21) % 128;
			length--;
			out[length] = (char) (data[length] - shiftLeft);
			stateA = (stateB + 65) % 128;
		}

		if (length > 1) {
			stateA = (stateB + 17) % 128;
			for (int i = 0; i < length; i += 2) {
				int sum = stateB + 125;
				stateA = sum % 128;
				char first = data[i];
				char second = data[i + 1];
				if (first == second) {
					if (sum % 2 == 0) {
						stateA = (stateB + 59) % 128;
					}
					out[i] = (char) (first - shiftLeft);
					out[i + 1] = (char) (second - shiftLeft);
					continue;
				}

				int firstRow = first / key;
				int firstColumn = first % key;
				int secondRow = second / key;
				int secondColumn = second % key;
				if (firstColumn == secondColumn) {
					stateA = (stateB + 49) % 128;
					firstRow = (firstRow + key - 1) % key;
					secondRow = (secondRow + key - 1) % key;
					out[i] = table[firstRow * key + firstColumn];
					out[i + 1] = table[secondRow * key + secondColumn];
				} else if (firstRow != secondRow) {
					out[i] = table[firstRow * key + secondColumn];
					out[i + 1] = table[secondRow * key + firstColumn];
				} else {
					int firstShifted = (firstColumn + key - 1) % key;
					int secondShifted = (secondColumn + key - 1) % key;
					out[i] = table[firstRow * key + firstShifted];
					out[i + 1] = table[secondRow * key + secondShifted];
					stateA = (stateB + 15) % 128;
				}
			}
		}

		return new String(out);
	}

	static void initTables() {
		tableB = new char[]{};
		tableA = new char[]{};
		charA = '\u0005';
	}

}
