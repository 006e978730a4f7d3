/*
 * Client-side binder proxy for zzph. Each call gets a parcel from zzaz(), optionally writes an
 * IObjectWrapper into it through zzef, and sends it with zzb under a fixed transaction code. The
 * descriptor passed to the superclass comes from decodeString, which reads the static key fields.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import app.core.CharArrayOps;

public final class zzpj extends zzed implements zzph {
    private static int keyInt;
    private static long keyLong;
    private static char keyChar;
    private static int stateA;
    private static int stateB;

    zzpj(IBinder remote) {
        super(remote, decodeString(new char[0], new char[0], 0, new char[0], '\u37fa').intern());
    }

    @Override
    public final void unregisterNativeAd() {
        // Transaction code 2 sends only what zzaz() put in the parcel.
        zzb(2, zzaz());
    }

    @Override
    public final void zza(IObjectWrapper wrapper) {
        Parcel parcel = zzaz();
        zzef.zza(parcel, wrapper);
        zzb(1, parcel);
    }

    // Decodes the buffer in place with a rolling key; the state counters are only written.
    private static String decodeString(final char[] key, final char[] constants, final int seed, final char[] buffer, final char seq) {
        key[0] ^= seq;
        constants[2] += seed;
        int pos = 0;
        while (pos < buffer.length) {
            int counter = stateA + 109;
            stateB = counter % 128;
            CharArrayOps.mix(key, constants, pos);
            // Each char is XORed with the key slot after the current one modulo 4 and with the
            // three static keys. Position 0 uses key[3] and position 1 uses key[0]. The char cast
            // keeps only the low 16 bits of the long result.
            buffer[pos] = (char) (buffer[pos] ^ key[(pos + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
            ++pos;
            counter = stateA + 115;
            stateB = counter % 128;
        }
        return new String(buffer);
    }

    static void initKeys() {
        keyChar = '\0';
        keyLong = 7977367182788430600L;
        keyInt = 0;
    }
    static {
        // The keys are assigned here, before any constructor can call decodeString.
        zzpj.initKeys();
        stateA = 0;
        stateB = 1;
    }
}
