/*
 * Describes one field of a parcelable response object: an input and output type code, whether each
 * side is an array, the output name, the safe-parcel field id, an optional concrete type and an
 * optional converter. The static factories build descriptors directly, while zzbfo rebuilds them
 * from a Parcel through the package-private constructor, which receives the concrete type only as
 * a name and the converter wrapped in zzbfe. writeToParcel emits field ids 1 to 9 using the same
 * numbering zzbfo reads. A resolver must be set through zza(zzbfq) before zzalm can look up the
 * nested type's field map by that name.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.zzbg;
import com.google.android.gms.common.internal.zzbi;
import com.google.android.gms.common.internal.zzbq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public final class zzbfl<I, O> extends zzbej {
    public static final zzbfo CREATOR = new zzbfo();
    /**
     * Null when the descriptor has no concrete type, and zzbfv.class for any descriptor rebuilt
     * from a parcel that carries a type name.
     */
    protected final Class<? extends zzbfk> zzgaa;
    /**
     * Type name written to parcel field 8 and used as the lookup key in zzalm.
     */
    private String zzgab;
    protected final boolean zzfzv;
    protected final boolean zzfzx;
    private final int zzdzm;
    protected final int zzfzu;
    protected final int zzfzw;
    protected final String zzfzy;
    protected final int zzfzz;
    /**
     * Set only through zza(zzbfq); zzalm fails its null check until it is set.
     */
    private zzbfq zzgac;
    private static char[] encodedChars;
    zzbfm<I, O> zzgad;

    // Rebuilds a string from the character table: bit-driven expansion, rotation, optional reversal and a shift.
    private static String decodeString(boolean shouldReverse, byte[] shift, int[] params) {
        int offset = params[0];
        int length = params[1];
        int subtrahend = params[2];
        int rotation = params[3];
        char[] chars = new char[length];
        // Copies a slice of the given length starting at offset, so offset plus length must stay
        // within the table or arraycopy throws.
        System.arraycopy(encodedChars, offset, chars, 0, length);
        if (shift != null) {
            char[] expanded = new char[length];
            char previous = '\0';
            counterNext = (counter + 31) % 128;
            for (int index = 0; index < length; index++) {
                counter = (counterNext + 55) % 128;
                if (shift[index] == 1) {
                    // Each output char depends on the previous output: twice the input, plus the
                    // bit, minus the previous value; with input 3, bit 1 and previous 2 the result
                    // is 5.
                    expanded[index] = (char) ((chars[index] << 1) + 1 - previous);
                    counterNext = (counter + 11) % 128;
                } else {
                    expanded[index] = (char) ((chars[index] << 1) - previous);
                    int step = counterNext + 93;
                    counter = step % 128;
                    if (step % 2 == 0) {
                        counterNext = (counter + 11) % 128;
                    }
                }
                previous = expanded[index];
            }
            chars = expanded;
        }
        // Moves the first rotation chars to the end, so with length 5 and rotation 2, abcde
        // becomes cdeab; rotation must not exceed length.
        if (rotation > 0) {
            char[] head = Arrays.copyOfRange(chars, 0, rotation);
            char[] tail = Arrays.copyOfRange(chars, rotation, length);
            int tailLength = length - rotation;
            System.arraycopy(tail, 0, chars, 0, tailLength);
            System.arraycopy(head, 0, chars, tailLength, rotation);
            counter = (counterNext + 85) % 128;
        }
        if (shouldReverse) {
            counterNext = (counter + 115) % 128;
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = chars[length - index - 1];
            }
            chars = reversed;
            counterNext = (counter + 105) % 128;
        }
        if (subtrahend > 0) {
            counterNext = (counter + 29) % 128;
            for (int index = 0; index < length; index++) {
                chars[index] -= subtrahend;
                counter = (counterNext + 5) % 128;
            }
        }
        return new String(chars);
    }

    static void initEncodedChars() {
        encodedChars = new char[]{'2', 'd', 'i', 'Y', 'X', 'n', 'l', 'n', 'r', 'k', 'm'};
    }

    zzbfl(int version, int typeIn, boolean typeInArray, int typeOut, boolean typeOutArray, String outputFieldName, int safeParcelFieldId, String concreteTypeName, zzbfe converterHolder) {
        this.zzdzm = version;
        this.zzfzu = typeIn;
        this.zzfzv = typeInArray;
        this.zzfzw = typeOut;
        this.zzfzx = typeOutArray;
        this.zzfzy = outputFieldName;
        this.zzfzz = safeParcelFieldId;
        // A parcel carries only the type name, so the class is set to zzbfv and the name is kept
        // for resolver lookups.
        if (concreteTypeName == null) {
            this.zzgaa = null;
            this.zzgab = null;
        } else {
            this.zzgaa = zzbfv.class;
            this.zzgab = concreteTypeName;
        }
        if (converterHolder == null) {
            this.zzgad = null;
        } else {
            // Unwraps the parceled converter; the cast to the generic type is unchecked.
            this.zzgad = (zzbfm<I, O>) converterHolder.zzali();
        }
    }

    /**
     * Builds a descriptor in code with the version fixed at 1, taking the type name from the
     * class's canonical name so that it can be parceled.
     */
    private zzbfl(int typeIn, boolean typeInArray, int typeOut, boolean typeOutArray, String outputFieldName, int safeParcelFieldId, Class<? extends zzbfk> concreteType, zzbfm<I, O> converter) {
        this.zzdzm = 1;
        this.zzfzu = typeIn;
        this.zzfzv = typeInArray;
        this.zzfzw = typeOut;
        this.zzfzx = typeOutArray;
        this.zzfzy = outputFieldName;
        this.zzfzz = safeParcelFieldId;
        this.zzgaa = concreteType;
        if (concreteType == null) {
            this.zzgab = null;
        } else {
            this.zzgab = concreteType.getCanonicalName();
        }
        this.zzgad = converter;
    }

    /**
     * Pairs a converter with input code 7 and output code 0, the codes the String and Integer
     * factories use.
     */
    public static zzbfl zza(String name, int safeParcelableFieldId, zzbfm<?, ?> converter, boolean asList) {
        return new zzbfl(7, false, 0, false, name, safeParcelableFieldId, null, converter);
    }

    /**
     * Code 11 marks a nested object on both sides; the array flags are false here and true in zzb,
     * which builds list descriptors.
     */
    public static <T extends zzbfk> zzbfl<T, T> zza(String name, int safeParcelableFieldId, Class<T> concreteType) {
        return new zzbfl<>(11, false, 11, false, name, safeParcelableFieldId, concreteType, null);
    }

    private String zzalk() {
        if (this.zzgab == null) {
            return null;
        }
        return this.zzgab;
    }

    public static <T extends zzbfk> zzbfl<ArrayList<T>, ArrayList<T>> zzb(String name, int safeParcelableFieldId, Class<T> concreteType) {
        return new zzbfl<>(11, true, 11, true, name, safeParcelableFieldId, concreteType, null);
    }

    public static zzbfl<Integer, Integer> zzj(String name, int safeParcelableFieldId) {
        return new zzbfl<>(0, false, 0, false, name, safeParcelableFieldId, null, null);
    }

    public static zzbfl<Boolean, Boolean> zzk(String name, int safeParcelableFieldId) {
        return new zzbfl<>(6, false, 6, false, name, safeParcelableFieldId, null, null);
    }

    public static zzbfl<String, String> zzl(String name, int safeParcelableFieldId) {
        return new zzbfl<>(7, false, 7, false, name, safeParcelableFieldId, null, null);
    }

    public static zzbfl<ArrayList<String>, ArrayList<String>> zzm(String name, int safeParcelableFieldId) {
        return new zzbfl<>(7, true, 7, true, name, safeParcelableFieldId, null, null);
    }

    public static zzbfl<byte[], byte[]> zzn(String name, int safeParcelableFieldId) {
        return new zzbfl<>(8, false, 8, false, name, safeParcelableFieldId, null, null);
    }

    /**
     * Delegates to the converter, so zzall must be true first; with no converter this throws
     * NullPointerException.
     */
    public final I convertBack(O input) {
        return this.zzgad.convertBack(input);
    }

    @Override
    public final String toString() {
        // The first key is rebuilt from the whole 11-char table using a bit pattern and reversal;
        // the remaining keys are literal names.
        zzbi add = zzbg.zzw(this).zzg(decodeString(true, new byte[]{1, 1, 1, 0, 1, 1, 0, 0, 1, 1, 1}, new int[]{0, 11, 0, 0}).intern(), Integer.valueOf(this.zzdzm)).zzg("typeIn", Integer.valueOf(this.zzfzu)).zzg("typeInArray", Boolean.valueOf(this.zzfzv)).zzg("typeOut", Integer.valueOf(this.zzfzw)).zzg("typeOutArray", Boolean.valueOf(this.zzfzx)).zzg("outputFieldName", this.zzfzy).zzg("safeParcelFieldId", Integer.valueOf(this.zzfzz)).zzg("concreteTypeName", zzalk());
        if (this.zzgaa != null) {
            add.zzg("concreteType.class", this.zzgaa.getCanonicalName());
        }
        if (this.zzgad != null) {
            counter = (counterNext + 33) % 128;
            add.zzg("converterName", this.zzgad.getClass().getCanonicalName());
            counterNext = (counter + 13) % 128;
        }
        return add.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The header offset returned here must be passed to zzai after the last field to close the
        // object.
        int beginObjectHeader = zzbem.zze(out);
        zzbem.zzc(out, 1, this.zzdzm);
        zzbem.zzc(out, 2, this.zzfzu);
        zzbem.zza(out, 3, this.zzfzv);
        zzbem.zzc(out, 4, this.zzfzw);
        zzbem.zza(out, 5, this.zzfzx);
        zzbem.zza(out, 6, this.zzfzy, false);
        zzbem.zzc(out, 7, this.zzfzz);
        zzbem.zza(out, 8, zzalk(), false);
        // The converter is wrapped with zzbfe.zza, and zzbfo unwraps it with zzali when reading.
        zzbem.zza(out, 9, this.zzgad == null ? null : zzbfe.zza(this.zzgad), flags, false);
        zzbem.zzai(out, beginObjectHeader);
    }

    public final void zza(zzbfq resolver) {
        this.zzgac = resolver;
    }

    public final int zzalj() {
        return this.zzfzz;
    }

    public final boolean zzall() {
        return this.zzgad != null;
    }

    /**
     * Throws unless both the type name and the resolver are set, then returns whatever map the
     * resolver holds for that name.
     */
    public final Map<String, zzbfl<?, ?>> zzalm() {
        zzbq.checkNotNull(this.zzgab);
        zzbq.checkNotNull(this.zzgac);
        return this.zzgac.zzgm(this.zzgab);
    }

    static {
        // Fills the table at class load, before toString can call decodeString.
        initEncodedChars();
    }
    private static int counter = 0;
    private static int counterNext = 1;
}
