package com.google.android.gms.tagmanager;

import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

final class zzl extends zzbr {
    private static long cipherKey;
    private static char cipherBase;
    private static char[] cipherAlphabet;
    // Step counters of the string decoders; their values never change a result.
    private static int opaqueCounter;
    private static int opaqueOffset;
    private static final String ID;
    private final Context mContext;

    static {
        initStaticKeys();
        opaqueCounter = 0;
        opaqueOffset = 1;
        ID = com.google.android.gms.internal.zzbd.APP_VERSION_NAME.toString();
    }

    // Decodes a string masked with a position-dependent XOR; the first char is the key.
    private static String decryptString(char[] input) {
        char key = input[0];
        char[] content = new char[input.length - 1];
        for (int i = 1; i < input.length; i++) {
            content[i - 1] = (char) ((((long) (i * key)) ^ cipherKey) ^ ((long) input[i]));
            opaqueCounter = (opaqueOffset + 87) % 128;
        }
        return new String(content);
    }

    // Decodes a digraph-substituted string over the cipherAlphabet grid.
    private static String decryptDigraphs(byte key, int size, char[] content) {
        char[] mapping = cipherAlphabet;
        char dim = cipherBase;
        char[] output = new char[size];
        if (size % 2 != 0) {
            size--;
            output[size] = (char) (content[size] - key);
        }
        if (size > 1) {
            opaqueOffset = (opaqueCounter + 83) % 128;
            for (int idx = 0; idx < size; idx += 2) {
                char first = content[idx];
                char second = content[idx + 1];
                if (first == second) {
                    opaqueCounter = (opaqueOffset + 99) % 128;
                    output[idx] = (char) (first - key);
                    output[idx + 1] = (char) (second - key);
                } else {
                    int l1 = first / dim;
                    int c1 = first % dim;
                    int l2 = second / dim;
                    int c2 = second % dim;
                    if (c1 == c2) {
                        opaqueCounter = (opaqueOffset + 77) % 128;
                        l1 = ((l1 + dim) - 1) % dim;
                        l2 = ((l2 + dim) - 1) % dim;
                        output[idx] = mapping[(l1 * dim) + c1];
                        output[idx + 1] = mapping[(l2 * dim) + c2];
                    } else if (l1 == l2) {
                        opaqueOffset = (opaqueCounter + 53) % 128;
                        c1 = ((c1 + dim) - 1) % dim;
                        c2 = ((c2 + dim) - 1) % dim;
                        output[idx] = mapping[(l1 * dim) + c1];
                        output[idx + 1] = mapping[(l2 * dim) + c2];
                    } else {
                        output[idx] = mapping[(l1 * dim) + c2];
                        output[idx + 1] = mapping[(l2 * dim) + c1];
                        opaqueCounter = (opaqueOffset + 31) % 128;
                    }
                }
            }
        }
        return new String(output);
    }

    static void initStaticKeys() {
        cipherKey = -5798258055567854511L;
        cipherAlphabet = new char[0];
        cipherBase = '\u0005';
    }

    public zzl(Context context) {
        super(ID);
        mContext = context;
    }

    @Override
    public final boolean zzbde() {
        return true;
    }

    @Override
    public final com.google.android.gms.internal.zzbp zzu(Map<String, com.google.android.gms.internal.zzbp> map) {
        PackageManager.NameNotFoundException exception;
        try {
            PackageManager packageManager = mContext.getPackageManager();
            String packageName = mContext.getPackageName();
            int step = opaqueCounter + 47;
            opaqueOffset = step % 128;
            Object info;
            try {
                Class<?> clazz = Class.forName(decryptString(new char[]{}).intern());
                Method method = clazz.getMethod(decryptDigraphs((byte) 102, 14, new char[]{}).intern(),
                        String.class, Integer.TYPE);
                info = method.invoke(packageManager,
                        packageName, 0);
            } catch (Throwable invokeFailure) {
                // Reflection wraps the thrown exception; rethrow its cause.
                throw invokeFailure.getCause();
            }
            Class<?> clazz = Class.forName(decryptDigraphs((byte) 76, 30, new char[]{}).intern());
            Field field = clazz.getField(decryptDigraphs((byte) 94, 11, new char[]{}).intern());
            return zzgk.zzal(field.get(info));
        } catch (PackageManager.NameNotFoundException notFound) {
            exception = notFound;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
        zzdj.e("Package name " + mContext.getPackageName() + " not found. " + exception.getMessage());
        return zzgk.zzbgh();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
