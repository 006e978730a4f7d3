/*
 * Receiving-side stub for the native app install ad interface. A concrete subclass supplies the
 * getters and actions, and onTransact maps each incoming transaction code to one of them. For
 * every handled code it writes the no-exception header into the reply first, then the result if
 * there is one. Codes 14 to 16 read a Bundle argument from the incoming parcel.
 */
package com.google.android.gms.internal;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public abstract class zzpn extends zzee implements zzpm {
    public zzpn() {
        super();
        // Registering under this descriptor lets queryLocalInterface in the same process return
        // this object directly instead of a proxy.
        this.attachInterface(this, "com.google.android.gms.ads.internal.formats.client.INativeAppInstallAd");
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        boolean handled = true;
        // The inherited zza gets the first chance at every transaction. If it consumes the call,
        // none of the cases below run.
        if(this.zza(code, data, reply, flags)) {
            return handled;
        }

        // Code 1 has no case here, so it reaches default unless zza consumed it above.
        switch(code) {
            case 2: {
                IObjectWrapper wrapper = this.zzjn();
                // The header has to come before the payload, because the caller reads the
                // exception status before the result.
                reply.writeNoException();
                zzef.zza(reply, wrapper);
                break;
            }
            case 3: {
                String headline = this.getHeadline();
                reply.writeNoException();
                reply.writeString(headline);
                break;
            }
            case 4: {
                List images = this.getImages();
                reply.writeNoException();
                reply.writeList(images);
                break;
            }
            case 5: {
                String body = this.getBody();
                reply.writeNoException();
                reply.writeString(body);
                break;
            }
            case 6: {
                zzoy image = this.zzjm();
                reply.writeNoException();
                zzef.zza(reply, image);
                break;
            }
            case 7: {
                String callToAction = this.getCallToAction();
                reply.writeNoException();
                reply.writeString(callToAction);
                break;
            }
            case 8: {
                double starRating = this.getStarRating();
                reply.writeNoException();
                reply.writeDouble(starRating);
                break;
            }
            case 9: {
                String store = this.getStore();
                reply.writeNoException();
                reply.writeString(store);
                break;
            }
            case 10: {
                String price = this.getPrice();
                reply.writeNoException();
                reply.writeString(price);
                break;
            }
            case 11: {
                Bundle extras = this.getExtras();
                reply.writeNoException();
                // Bundle results go through zzef.zzb, while the other object results here use
                // zzef.zza.
                zzef.zzb(reply, extras);
                break;
            }
            case 12: {
                this.destroy();
                reply.writeNoException();
                // Destroy has no result, so only the header is written.
                break;
            }
            case 13: {
                zzku videoController = this.getVideoController();
                reply.writeNoException();
                zzef.zza(reply, videoController);
                break;
            }
            case 14: {
                // The Bundle argument is rebuilt from the data parcel with Bundle.CREATOR through
                // zzef.
                this.performClick(zzef.zza(data, Bundle.CREATOR));
                reply.writeNoException();
                break;
            }
            case 15: {
                boolean recordImpression = this.recordImpression(zzef.zza(data, Bundle.CREATOR));
                reply.writeNoException();
                // The boolean result is written through zzef rather than a plain Parcel method.
                zzef.zza(reply, recordImpression);
                break;
            }
            case 16: {
                this.reportTouchEvent(zzef.zza(data, Bundle.CREATOR));
                reply.writeNoException();
                break;
            }
            case 17: {
                zzou attributionInfo = this.zzjs();
                reply.writeNoException();
                zzef.zza(reply, attributionInfo);
                break;
            }
            case 18: {
                IObjectWrapper wrapper = this.zzjr();
                reply.writeNoException();
                zzef.zza(reply, wrapper);
                break;
            }
            case 19: {
                String mediationAdapterClassName = this.getMediationAdapterClassName();
                reply.writeNoException();
                reply.writeString(mediationAdapterClassName);
                break;
            }
            default: {
                // Returning false tells the binder framework that this code was not recognized.
                handled = false;
                break;
            }
        }

        return handled;
    }
}
