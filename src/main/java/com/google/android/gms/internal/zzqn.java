/*
 * Builds Binder-backed objects for a remote service through the dynamic loading in zzp. zze turns
 * an IBinder into a zzpf, returning the in-process implementation when there is one and otherwise
 * a zzpg proxy. zzb wraps a Context and two FrameLayouts as IObjectWrapper values, asks the zzpf
 * from zzdb(context) for a binder, and turns that into a zzpc or a zzpe proxy; it logs failures
 * and returns null. Descriptor and log strings come from two private decoders that use static
 * keys, which the static initializer sets before any decode.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.zzn;
import com.google.android.gms.dynamic.zzp;
import com.google.android.gms.dynamic.zzq;

import java.util.Arrays;

@zzzb
public final class zzqn extends zzp {
    // Subtracted from every char by the offset decoder.
    private static int charOffset;
    // XOR mask used by the keyed decoder.
    private static long xorMask;
    // Counters stepped on every decode; their values are never read otherwise.
    private static int stateA;
    private static int stateB;

    static {
        initKeys();
        stateA = 0;
        stateB = 1;
    }

    public zzqn() {
        // The superclass gets a string built by the shift decoder.
        super(decodeShifted(42, false, 58, 233, new char[]{}).intern());
    }

    @Override
    protected final Object zze(IBinder binder) {
        // A null binder gives null rather than a proxy around nothing.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface(decodeShifted(43, true, 79,
                234, new char[]{}).intern());
        // queryLocalInterface yields the local object only when the binder lives in this process,
        // which skips IPC; any other binder is wrapped in a proxy.
        if (localInterface instanceof zzpf) {
            int step = stateB + 89;
            stateA = step % 128;
            return (zzpf) localInterface;
        }
        return new zzpg(binder);
    }

    static void initKeys() {
        charOffset = 136;
        xorMask = 3418805898834076700L;
    }

    public final zzpc zzb(Context context, FrameLayout firstLayout, FrameLayout secondLayout) {
        IBinder binder;
        try {
            IObjectWrapper contextWrapper = zzn.zzy(context);
            IObjectWrapper firstWrapper = zzn.zzy(firstLayout);
            IObjectWrapper secondWrapper = zzn.zzy(secondLayout);
            // The fourth argument is a fixed int passed through unchanged.
            binder = ((zzpf) zzdb(context)).zza(contextWrapper, firstWrapper, secondWrapper, 11717000);
            // A null binder falls through to the null return at the end of the method.
            if (binder != null) {
                IInterface localInterface = binder.queryLocalInterface(decodeXored(new char[]{}).intern());
                if (localInterface instanceof zzpc) {
                    return (zzpc) localInterface;
                }
                return new zzpe(binder);
            }
        } catch (RemoteException | zzq e) {
            zzaiw.zzc(decodeShifted(21, false, 45, 231, new char[]{}).intern(), e);
            return null;
        }
        int step = stateB + 11;
        stateA = step % 128;
        return null;
    }

    // Shifts each char by the offset, optionally rotates left by the given count and reverses.
    private static String decodeShifted(int rotation, boolean reverse, int length, int offset, char[] data) {
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            int step = stateB + 99;
            stateA = step % 128;
            // The net shift per char is offset minus charOffset, and the char cast wraps the
            // result to 16 bits.
            chars[index] = (char) (offset + data[index]);
            chars[index] = (char) (chars[index] - charOffset);
            index++;
            step = stateB + 23;
            stateA = step % 128;
        }

        // Rotation moves the first chars to the end, so with length 5 and rotation 2, abcde
        // becomes cdeab.
        if (rotation > 0) {
            char[] head = Arrays.copyOfRange(chars, 0, rotation);
            char[] tail = Arrays.copyOfRange(chars, rotation, length);
            int tailLength = length - rotation;
            System.arraycopy(tail, 0, chars, 0, tailLength);
            System.arraycopy(head, 0, chars, tailLength, rotation);
            int step = stateB + 37;
            stateA = step % 128;
        }

        // Reversal runs after rotation, and swapping the two steps would give a different string.
        if (reverse) {
            char[] reversed = new char[length];
            int step = stateB + 65;
            stateA = step % 128;
            for (int position = 0; position < length; position++) {
                step = stateA + 27;
                stateB = step % 128;
                reversed[position] = chars[length - position - 1];
            }
            chars = reversed;
            step = stateA + 15;
            stateB = step % 128;
        }

        return new String(chars);
    }

    // The first char is the key; each following char is XORed with its position times the key and the mask.
    private static String decodeXored(char[] data) {
        char key = data[0];
        char[] chars = new char[data.length - 1];

        for (int index = 1; index < data.length; index++) {
            // Casting to char keeps only the low 16 bits of the long mask. At position 2 with key
            // k, the char becomes data[2] ^ 2k ^ mask.
            chars[index - 1] = (char) (int) (data[index] ^ index * key ^ xorMask);
            int step = stateA + 113;
            stateB = step % 128;
        }

        return new String(chars);
    }
}
