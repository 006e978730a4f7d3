/*
 * Client-side Binder proxy that forwards ad-loader settings to a remote object. Each setter takes
 * a parcel from zzaz, writes its arguments with zzef.zza or writeString, and sends it through zzb
 * under a fixed transaction code. zzdc instead sends code 1 and turns the binder in the reply into
 * a zzjt. The interface descriptor, passed to zzed and used for the local lookup, comes from
 * decodeString, which relies on the static keys that initKeys sets when the class loads.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.formats.PublisherAdViewOptions;

import java.util.Arrays;

import app.core.BlockCipher;

public final class zzjy extends zzed implements zzjw {
    /**
     * Cipher keys read by every decodeString call; the static initializer sets them once through
     * initKeys.
     */
    private static char keyFourth;
    private static char keySecond;
    private static char keyThird;
    private static char keyFirst;

    static {
        // Must run before any constructor or zzdc call, since both decode the descriptor with
        // these keys.
        initKeys();
    }

    // Runs the input through the cipher two chars at a time; the first decoded char holds the string length.
    private static String decodeString(char[] input) {
        char[] output = new char[input.length];
        int position = 0;
        char[] pair = new char[2];
        // The loop steps by two and reads position + 1, so the input length must be even.
        while (position < input.length) {
            pair[0] = input[position];
            pair[1] = input[position + 1];
            BlockCipher.decrypt(pair, keyFirst, keyFourth, keySecond, keyThird);
            output[position] = pair[0];
            output[position + 1] = pair[1];
            position += 2;
        }
        // The first decoded char is the count of chars kept after it; for example, a leading value
        // 5 returns output[1] to output[5].
        char outputLength = output[0];
        return new String(Arrays.copyOfRange(output, 1, outputLength + 1));
    }

    static void initKeys() {
        keyThird = 62264;
        keyFirst = 56562;
        keyFourth = 62929;
        keySecond = 24206;
    }

    zzjy(IBinder iBinder) {
        // The decoded descriptor is interned before zzed receives it.
        super(iBinder, decodeString(new char[]{}).intern());
    }

    @Override
    public final void zza(PublisherAdViewOptions publisherAdViewOptions) {
        Parcel data = zzaz();
        zzef.zza(data, publisherAdViewOptions);
        // Code 9 selects this call on the receiving side; each setter uses a distinct code, from 2
        // to 9.
        zzb(9, data);
    }

    @Override
    public final void zza(zzom nativeAdOptions) {
        Parcel data = zzaz();
        zzef.zza(data, nativeAdOptions);
        zzb(6, data);
    }

    @Override
    public final void zza(zzpy appInstallAdListener) {
        Parcel data = zzaz();
        zzef.zza(data, appInstallAdListener);
        zzb(3, data);
    }

    @Override
    public final void zza(zzqb contentAdListener) {
        Parcel data = zzaz();
        zzef.zza(data, contentAdListener);
        zzb(4, data);
    }

    @Override
    public final void zza(zzqk unifiedNativeAdListener, zziw adRequestOptions) {
        Parcel data = zzaz();
        zzef.zza(data, unifiedNativeAdListener);
        zzef.zza(data, adRequestOptions);
        // Both objects go into one parcel in this order, and the receiver must read them back in
        // the same order.
        zzb(8, data);
    }

    @Override
    public final void zza(String str, zzqh customTemplateAdListener, zzqe customClickListener) {
        Parcel data = zzaz();
        // The string is written ahead of the two listeners, and that order is part of this call's
        // parcel layout.
        data.writeString(str);
        zzef.zza(data, customTemplateAdListener);
        zzef.zza(data, customClickListener);
        zzb(5, data);
    }

    @Override
    public final void zzb(zzjq adListener) {
        Parcel data = zzaz();
        zzef.zza(data, adListener);
        zzb(2, data);
    }

    @Override
    public final void zzb(zzkm correlationIdProvider) {
        Parcel data = zzaz();
        zzef.zza(data, correlationIdProvider);
        zzb(7, data);
    }

    @Override
    public final zzjt zzdc() {
        zzjt adLoaderBuilder = null;
        try {
            // Code 1 is the only call here that reads a reply parcel.
            Parcel reply = zza(1, zzaz());
            IBinder readStrongBinder = reply.readStrongBinder();
            // A null binder in the reply makes the method return null.
            if (readStrongBinder != null) {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(decodeString(new char[]{}).intern());
                // If the binder is local and already implements zzjt, it is used directly;
                // otherwise it is wrapped in a zzjv proxy.
                if (!(queryLocalInterface instanceof zzjt)) {
                    adLoaderBuilder = new zzjv(readStrongBinder);
                } else {
                    adLoaderBuilder = (zzjt) queryLocalInterface;
                }
            }
            reply.recycle();
            return adLoaderBuilder;
        } catch (Throwable th) {
            // Any failure, checked exceptions included, propagates unchanged through rethrow.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is not checked at run time, so the original throwable is thrown as is;
        // the RuntimeException return type lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
