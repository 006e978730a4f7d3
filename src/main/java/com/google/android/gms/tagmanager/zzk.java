/*
 * Produces a macro value for the running app by reflectively calling a method on the
 * PackageManager with its own package name and flag 0, then reading an int field of the result and
 * wrapping it with zzgk.zzal. The class, method and field names used in these reflective steps are
 * built at runtime by two static decoders. Both decoders rely on the key fields set in the static
 * block. A missing package is logged and answered with zzgk.zzbgh, and any other failure is
 * rethrown unchanged.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.content.pm.PackageManager;

import app.core.BlockCipher;

import java.util.Arrays;
import java.util.Map;

/**
 * App version macro evaluation
 */
final class zzk extends zzbr {
    private static final String ID = com.google.android.gms.internal.zzbd.APP_VERSION.toString();
    private final Context mContext;

    static {
        // Sets decodeOffset and the cipher keys before any decoding call can use them.
        initDecodeKeys();
        decodeIndexA = 0;
        decodeIndexB = 1;
    }
    /**
     * These are counters that the decoders update as they run, and their values never change the
     * decoded text.
     */
    private static int decodeIndexA;
    private static int decodeIndexB;
    private static int decodeOffset;
    private static char decodeKeyA;
    private static char decodeKeyB;
    private static char decodeKeyC;
    private static char decodeKeyD;

    /**
     * Adds key minus decodeOffset to each char, then rotates the result left by offset and
     * optionally reverses it. For example, with key 279 and decodeOffset 181 each char grows by
     * 98, and with offset 2 the text "abcde" becomes "cdeab" before any reversal.
     */
    private static String decodeStringWithKey(int offset, boolean reverse, int length, int key, char[] chars) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (key + chars[i]);
            result[i] -= decodeOffset;
        }
        if (offset > 0) {
            // rotate left by offset characters
            char[] head = Arrays.copyOfRange(result, 0, offset);
            char[] tail = Arrays.copyOfRange(result, offset, length);
            int tailLength = length - offset;
            System.arraycopy(tail, 0, result, 0, tailLength);
            System.arraycopy(head, 0, result, tailLength, offset);
            decodeIndexB = (decodeIndexA + 99) % 128;
        }
        if (reverse) {
            int state = decodeIndexA + 13;
            decodeIndexB = state % 128;
            char[] reversed = new char[length];
            int i = 0;
            // Both branches fill reversed with result in reverse order, and the parity of the
            // counters only decides whether index 0 is written before the loop.
            if (state % 2 != 0) {
                int next = decodeIndexB + 115;
                decodeIndexA = next % 128;
                // on this path the first character is copied without advancing the counter
                if (next % 2 != 0 && length > 0) {
                    reversed[0] = result[length - 1];
                    i = 1;
                }
            }
            while (i < length) {
                decodeIndexA = (decodeIndexB + 37) % 128;
                reversed[i] = result[length - i - 1];
                i++;
            }
            result = reversed;
        }
        return new String(result);
    }

    /**
     * Decrypts the input two chars at a time with BlockCipher and the four key fields, so the
     * array is read in pairs. The first decoded char gives the string length, so a value of 3
     * keeps decoded chars 1 through 3.
     */
    private static String decodeChars(char[] charArray) {
        char[] decoded = new char[charArray.length];
        int n = 0;
        char[] pair = new char[2];
        decodeIndexB = (decodeIndexA + 59) % 128;
        while (n < charArray.length) {
            pair[0] = charArray[n];
            pair[1] = charArray[n + 1];
            BlockCipher.decrypt(pair, decodeKeyC, decodeKeyB, decodeKeyA, decodeKeyD);
            decoded[n] = pair[0];
            decoded[n + 1] = pair[1];
            n += 2;
            decodeIndexA = (decodeIndexB + 7) % 128;
        }
        // the first decoded character holds the length of the string
        char length = decoded[0];
        return new String(Arrays.copyOfRange(decoded, 1, length + 1));
    }

    static void initDecodeKeys() {
        decodeOffset = 181;
        decodeKeyD = '\u0126';
        decodeKeyC = '\u0b5f';
        decodeKeyB = '\u722c';
        decodeKeyA = '\ud878';
    }

    public zzk(Context context) {
        super(ID);
        this.mContext = context;
    }

    @Override
    public final boolean zzbde() {
        return true;
    }

    @Override
    public final com.google.android.gms.internal.zzbp zzu(Map<String, com.google.android.gms.internal.zzbp> map) {
        try {
            try {
                PackageManager packageManager = this.mContext.getPackageManager();
                String packageName = this.mContext.getPackageName();
                Object invocationResult;
                try {
                    // reflective call whose class and method names are encoded
                    invocationResult = Class.forName(decodeStringWithKey(28, false, 33, 279,
                            new char[]{}).intern())
                            .getMethod(decodeStringWithKey(3, false, 14, 281,
                            new char[]{}).intern(), String.class,
                            int.class).invoke(packageManager, packageName, 0);
                } catch (Throwable e) {
                    // Passes on the cause of the reflection failure, so a NameNotFoundException
                    // from the invoked method reaches the handler below instead of staying
                    // wrapped.
                    throw e.getCause();
                }
                // Reads an int field of the invocation result by reflection and wraps it as the
                // macro value.
                return zzgk.zzal(Class.forName(decodeStringWithKey(8, true, 30, 278,
                        new char[]{})
                        .intern())
                        .getField(decodeChars(new char[]{}).intern()).getInt(invocationResult));
            } catch (PackageManager.NameNotFoundException e) {
                zzdj.e("Package name " + this.mContext.getPackageName() + " not found. " + e.getMessage());
                // Logs the missing package and returns zzgk.zzbgh instead of failing the
                // evaluation.
                return zzgk.zzbgh();
            }
        } catch (Throwable thrown) {
            // Lets any other throwable, checked or not, leave unchanged, and the RuntimeException
            // return type of rethrow only lets this line be written as a throw.
            throw rethrow(thrown);
        }
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked here and the original throwable is thrown
        // as is.
        throw (T) thrown;
    }
}
