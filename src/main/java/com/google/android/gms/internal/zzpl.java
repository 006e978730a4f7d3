/*
 * Client-side binder proxy for zzpk. zza packs three object wrappers into one parcel, issues
 * transaction 1 and returns the binder read from the reply. The descriptor handed to the
 * superclass is built at construction by decodeString from the statically initialized keys.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import app.core.CharArrayOps;

public final class zzpl extends zzed implements zzpk {
    private static long keyLong;
    private static int keyInt;
    private static char keyChar;
    private static int stateA;
    private static int stateB;

    zzpl(IBinder remote) {
        super(remote, decodeString(new char[0], new char[0], 343515785, new char[0], '\0').intern());
    }

    @Override
    public final IBinder zza(IObjectWrapper wrapper1, IObjectWrapper wrapper2, IObjectWrapper wrapper3) {
        Parcel data = zzaz();
        zzef.zza(data, wrapper1);
        zzef.zza(data, wrapper2);
        zzef.zza(data, wrapper3);
        // This zza returns the reply parcel, unlike the zzb call used for one-way requests. The
        // write order above fixes each wrapper's position in the transaction.
        Parcel reply = zza(1, data);
        IBinder binder = reply.readStrongBinder();
        // The reply is recycled only after the strong binder has been read out of it.
        reply.recycle();
        return binder;
    }

    // Decodes the buffer in place with a rolling key; the state counters are only written.
    private static String decodeString(final char[] key, final char[] shifts, final int number, final char[] buffer, final char seq) {
        key[0] ^= seq;
        shifts[2] += number;
        int pos = 0;
        // With stateB at 1 from the static initializer, stateA becomes 122 here and then 6 on each
        // loop pass.
        int counter = stateB + 121;
        stateA = counter % 128;
        while (pos < buffer.length) {
            counter = stateB + 5;
            stateA = counter % 128;
            CharArrayOps.mix(key, shifts, pos);
            buffer[pos] = (char) (buffer[pos] ^ key[(pos + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
            ++pos;
        }
        return new String(buffer);
    }

    static void initKeys() {
        keyChar = '\0';
        keyLong = -7546596736609326771L;
        keyInt = 0;
    }
    static {
        zzpl.initKeys();
        stateA = 0;
        stateB = 1;
    }
}
