/*
 * Binder stub for the native ad image interface: a local implementation registers itself under the
 * descriptor and answers transaction codes 1, 2 and 3 with its image wrapper, URI and scale. zzk
 * wraps any IBinder, using zzpa as the proxy for remote ones.
 */
package com.google.android.gms.internal;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class zzoz extends zzee implements zzoy {
   public zzoz() {
      this.attachInterface(this, "com.google.android.gms.ads.internal.formats.client.INativeAdImage");
   }

   public static zzoy zzk(IBinder binder) {
      zzoy image;
      if(binder == null) {
         image = null;
      } else {
         // A same-process object that the constructor registered is found here and returned
         // directly, while a remote binder gets a zzpa proxy instead.
         IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
         if(local instanceof zzoy) {
            image = (zzoy)local;
         } else {
            image = new zzpa(binder);
         }
      }

      return image;
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
      boolean handled = true;
      if(!this.zza(code, data, reply, flags)) {
         switch(code) {
         case 1:
            IObjectWrapper wrapper = this.zzjl();
            reply.writeNoException();
            zzef.zza(reply, wrapper);
            break;
         case 2:
            Uri uri = this.getUri();
            reply.writeNoException();
            zzef.zzb(reply, uri);
            break;
         case 3:
            double scale = this.getScale();
            reply.writeNoException();
            reply.writeDouble(scale);
            break;
         // Unknown codes return false so the caller can treat the transaction as unhandled.
         default:
            handled = false;
         }
      }

      return handled;
   }
}
