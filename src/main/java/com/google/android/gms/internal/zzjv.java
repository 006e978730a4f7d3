/*
 * Client-side Binder proxy that implements zzjt by turning each call into a transaction on the
 * wrapped IBinder. Each method fills a Parcel from zzaz() with its arguments and sends it with a
 * fixed transaction code. Calls that return data use zza, which gives back a reply Parcel; the
 * method reads the reply and then recycles it. The constructor passes the superclass a descriptor
 * string that decode builds from the static character table.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;

import java.util.Arrays;

public final class zzjv extends zzed implements zzjt {
    /**
     * Shared table that decode copies slices from; the static initializer fills it before any
     * constructor can call decode.
     */
    private static char[] encodedChars;
    /**
     * Written by decode as it runs, but no string decode returns depends on this counter or on
     * secondaryCounter.
     */
    private static int primaryCounter;
    private static int secondaryCounter;

    static {
        initEncodedChars();
        primaryCounter = 0;
        secondaryCounter = 1;
    }

    static void initEncodedChars() {
        encodedChars = new char[]{'9', 'k', 'd', 'b', 'h', ']', 'X', 'R', 'E', ';', 'Q', 'q', 'i', 'g', 'j', 'g', 'H', 'M', 'f',
                'g', 'p', 'k', 'l', 'q', 'k', 'K', 'P', 'k', 'b', 'G', 'P', 'p', 'j', 'J', 'I', 'f', 'l', 'p', 'k', 'i',
                'g', 'G', 'I', 'h', 'i', 'k', 'o', 'k', 'J', 'M', 'n', 'i'};
    }

    zzjv(IBinder binder) {
        // Decodes the whole 52-character table (offset 0) with reversal on, no shift and no
        // rotation, then interns the result.
        super(binder, decode(true, new byte[]{0, 1, 1, 1, 0, 1, 0, 1, 0, 1, 0, 0, 1, 0, 1, 1, 1, 0, 1, 1, 0, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 0,
                0, 1, 0, 1, 0, 1, 0, 0, 1, 1, 1, 1, 1, 0, 0, 0, 1, 1, 0, 0}, new int[]{0, 52, 0, 0}).intern());
    }

    // Decodes a slice of the shared character table: bit-driven unmixing, rotation, optional reversal and a shift.
    private static String decode(boolean reverse, byte[] flags, int[] params) {
        // params holds offset, length, shift and rotation in that order; offset plus length must
        // stay within the table or arraycopy throws.
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] result = new char[length];
        System.arraycopy(encodedChars, offset, result, 0, length);
        if (flags != null) {
            secondaryCounter = (primaryCounter + 121) % 128;
            char[] decoded = new char[length];
            char previous = '\0';
            for (int i = 0; i < length; i++) {
                if (flags[i] == 1) {
                    // Each output character is twice the input character plus the flag bit, minus
                    // the previous output character, so every character depends on all earlier
                    // ones; previous starts at zero.
                    decoded[i] = (char) ((result[i] << 1) + 1 - previous);
                } else {
                    decoded[i] = (char) ((result[i] << 1) - previous);
                    primaryCounter = (secondaryCounter + 17) % 128;
                }
                previous = decoded[i];
            }
            result = decoded;
        }
        if (rotation > 0) {
            // Rotates left by rotation places, so with length 5 and rotation 2, abcde becomes
            // cdeab; rotation must not exceed length.
            char[] head = Arrays.copyOfRange(result, 0, rotation);
            char[] tail = Arrays.copyOfRange(result, rotation, length);
            int tailLength = length - rotation;
            System.arraycopy(tail, 0, result, 0, tailLength);
            System.arraycopy(head, 0, result, tailLength, rotation);
            secondaryCounter = (primaryCounter + 57) % 128;
        }
        if (reverse) {
            primaryCounter = (secondaryCounter + 65) % 128;
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = result[length - i - 1];
                primaryCounter = (secondaryCounter + 89) % 128;
            }
            result = reversed;
        }
        if (shift > 0) {
            primaryCounter = (secondaryCounter + 39) % 128;
            for (int i = 0; i < length; i++) {
                // Subtracts shift from every character after any rotation and reversal.
                result[i] -= shift;
                secondaryCounter = (primaryCounter + 107) % 128;
            }
        }
        return new String(result);
    }

    @Override
    public final String getMediationAdapterClassName() {
        // Transaction 2's reply holds a single string, which is read before the Parcel is
        // recycled.
        Parcel parcel = zza(2, zzaz());
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final boolean isLoading() {
        Parcel parcel = zza(3, zzaz());
        boolean loading = zzef.zza(parcel);
        parcel.recycle();
        return loading;
    }

    @Override
    public final void zza(zzis request, int i) {
        Parcel parcel = zzaz();
        // The request is written before the int, and the receiving side must read them in that
        // same order.
        zzef.zza(parcel, request);
        parcel.writeInt(i);
        zzb(5, parcel);
    }

    @Override
    public final String zzcj() {
        Parcel parcel = zza(4, zzaz());
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }

    @Override
    public final void zzd(zzis request) {
        Parcel parcel = zzaz();
        zzef.zza(parcel, request);
        // Sent through zzb, which returns no reply for this method to read.
        zzb(1, parcel);
    }
}
