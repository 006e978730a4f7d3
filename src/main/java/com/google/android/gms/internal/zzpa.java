/*
 * Proxy that sends each call across the binder with the transaction code zzoz.onTransact expects
 * (1 for the image wrapper, 2 for the URI, 3 for the scale) and reads the typed result from the
 * reply.
 */
package com.google.android.gms.internal;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class zzpa extends zzed implements zzoy {
   zzpa(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.formats.client.INativeAdImage");
   }

   @Override
   public final double getScale() {
      Parcel reply = this.zza(3, this.zzaz());
      double scale = reply.readDouble();
      // The reply is read fully before recycle hands the parcel back, since it must not be used
      // after recycling.
      reply.recycle();
      return scale;
   }

   @Override
   public final Uri getUri() {
      Parcel reply = this.zza(2, this.zzaz());
      Uri uri = zzef.zza(reply, Uri.CREATOR);
      reply.recycle();
      return uri;
   }

   @Override
   public final IObjectWrapper zzjl() {
      Parcel reply = this.zza(1, this.zzaz());
      IObjectWrapper wrapper = IObjectWrapper.zza.zzap(reply.readStrongBinder());
      reply.recycle();
      return wrapper;
   }
}
