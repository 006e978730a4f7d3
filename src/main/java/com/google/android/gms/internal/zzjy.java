package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.formats.PublisherAdViewOptions;

import java.util.Arrays;

import app.core.BlockCipher;

public final class zzjy extends zzed implements zzjw {
    private static char keyFourth;
    private static char keySecond;
    private static char keyThird;
    private static char keyFirst;

    static {
        initKeys();
    }

    // Runs the input through the cipher two chars at a time; the first decoded char holds the string length.
    private static String decodeString(char[] input) {
        char[] output = new char[input.length];
        int position = 0;
        char[] pair = new char[2];
        while (position < input.length) {
            pair[0] = input[position];
            pair[1] = input[position + 1];
            BlockCipher.decrypt(pair, keyFirst, keyFourth, keySecond, keyThird);
            output[position] = pair[0];
            output[position + 1] = pair[1];
            position += 2;
        }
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
        super(iBinder, decodeString(new char[]{}).intern());
    }

    @Override
    public final void zza(PublisherAdViewOptions publisherAdViewOptions) {
        Parcel bundle = zzaz();
        zzef.zza(bundle, publisherAdViewOptions);
        zzb(9, bundle);
    }

    @Override
    public final void zza(zzom videoController) {
        Parcel bundle = zzaz();
        zzef.zza(bundle, videoController);
        zzb(6, bundle);
    }

    @Override
    public final void zza(zzpy adListener) {
        Parcel bundle = zzaz();
        zzef.zza(bundle, adListener);
        zzb(3, bundle);
    }

    @Override
    public final void zza(zzqb appEventListener2) {
        Parcel bundle = zzaz();
        zzef.zza(bundle, appEventListener2);
        zzb(4, bundle);
    }

    @Override
    public final void zza(zzqk adLoaderOptions, zziw adRequestOptions) {
        Parcel bundle = zzaz();
        zzef.zza(bundle, adLoaderOptions);
        zzef.zza(bundle, adRequestOptions);
        zzb(8, bundle);
    }

    @Override
    public final void zza(String str, zzqh customAdListener, zzqe customAdListenerHolder) {
        Parcel bundle = zzaz();
        bundle.writeString(str);
        zzef.zza(bundle, customAdListener);
        zzef.zza(bundle, customAdListenerHolder);
        zzb(5, bundle);
    }

    @Override
    public final void zzb(zzjq adClickListener) {
        Parcel bundle = zzaz();
        zzef.zza(bundle, adClickListener);
        zzb(2, bundle);
    }

    @Override
    public final void zzb(zzkm appEventListener) {
        Parcel bundle = zzaz();
        zzef.zza(bundle, appEventListener);
        zzb(7, bundle);
    }

    @Override
    public final zzjt zzdc() {
        zzjt adLoaderBuilder = null;
        try {
            Parcel bundle = zza(1, zzaz());
            IBinder readStrongBinder = bundle.readStrongBinder();
            if (readStrongBinder != null) {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(decodeString(new char[]{}).intern());
                if (!(queryLocalInterface instanceof zzjt)) {
                    adLoaderBuilder = new zzjv(readStrongBinder);
                } else {
                    adLoaderBuilder = (zzjt) queryLocalInterface;
                }
            }
            bundle.recycle();
            return adLoaderBuilder;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
