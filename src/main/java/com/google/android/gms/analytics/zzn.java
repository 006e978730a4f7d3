/*
 * Prepares and records one tracker hit on a background thread. It fills the parameter map with
 * client, ad and app fields. The hit is dropped if sampling rejects it or if rate limiting applies
 * to a hit that is not a transaction or item. Otherwise it is either logged as a dry run or stored
 * together with a property record. The map passed in is changed in place.
 */
package com.google.android.gms.analytics;

import android.text.TextUtils;

import com.google.android.gms.common.internal.zzbq;
import com.google.android.gms.internal.zzans;
import com.google.android.gms.internal.zzaof;
import com.google.android.gms.internal.zzaoq;
import com.google.android.gms.internal.zzaou;
import com.google.android.gms.internal.zzaqf;
import com.google.android.gms.internal.zzara;

import java.util.HashMap;
import java.util.Map;

final class zzn implements Runnable {
   private Tracker zzdnv;
   /**
    * run adds and removes entries in this map directly.
    */
   private Map zzdno;
   private boolean zzdnp;
   private String zzdnq;
   /**
    * Hit time used when the map gives no usable time, that is, when parsing returns 0.
    */
   private long zzdnr;
   private boolean zzdns;
   private boolean zzdnt;
   private String zzdnu;

   zzn(
         Tracker tracker,
         Map params,
         boolean includeAdId,
         String hitType,
         long fallbackTime,
         boolean dryRun,
         boolean useSecure,
         String screenName
   ) {
      this.zzdnv = tracker;
      this.zzdno = params;
      this.zzdnp = includeAdId;
      this.zzdnq = hitType;
      this.zzdnr = fallbackTime;
      this.zzdns = dryRun;
      this.zzdnt = useSecure;
      this.zzdnu = screenName;
   }

   @Override
   public final void run() {
      if (this.zzdnv.zzdnl.zzuv()) {
         this.zzdno.put("", "start");
      }

      Map hitParams = this.zzdno;
      zza analytics = this.zzdnv.zzwl();
      // run must not be called on the main thread.
      zzbq.zzgj("getClientId can not be called from the main thread");
      zzara.zzc(hitParams, "", analytics.zzub().zzxa().zzxz());
      String sampleRateValue = (String)this.zzdno.get("");
      if (sampleRateValue != null) {
         double sampleRate = zzara.zza(sampleRateValue, 100.0);
         if (zzara.zza(sampleRate, (String)this.zzdno.get(""))) {
            this.zzdnv.zzb("Sampling enabled. Hit sampled out. sample rate", Double.valueOf(sampleRate));
            // A sampled-out hit stops here, before any ad or app fields are added.
            return;
         }
      }

      zzaof adInfo = this.zzdnv.zzwr();
      // When ad ids are not wanted, any already in the map are removed, so a stale adid is not
      // sent.
      if (this.zzdnp) {
         zzara.zzb(this.zzdno, "", adInfo.zzvq());
         zzara.zzb(this.zzdno, "adid", adInfo.zzvx());
      } else {
         this.zzdno.remove("");
         this.zzdno.remove("adid");
      }

      zzans appInfo = this.zzdnv.zzws().zzxn();
      zzara.zzb(this.zzdno, "", appInfo.zzux());
      zzara.zzb(this.zzdno, "", appInfo.zzuy());
      zzara.zzb(this.zzdno, "", appInfo.getAppId());
      zzara.zzb(this.zzdno, "aiid", appInfo.zzuz());
      this.zzdno.put("", "1");
      this.zzdno.put("", zzaoq.zzdqe);
      zzara.zzb(this.zzdno, "", this.zzdnv.zzwt().zzyr().getLanguage());
      zzara.zzb(this.zzdno, "", this.zzdnv.zzwt().zzys());
      // Transaction and item hits bypass rate limiting.
      boolean isTransactionHit = this.zzdnq.equals("transaction") || this.zzdnq.equals("item");
      if (!isTransactionHit && !this.zzdnv.zzdnk.zzzc()) {
         this.zzdnv.zzwi().zzf(this.zzdno, "Too many hits sent too quickly, rate limiting invoked");
      } else {
         long parsedTime = zzara.zzeb((String)this.zzdno.get(""));
         long hitTime = parsedTime;
         // A parse result of 0 means there is no usable time, so the constructor's fallbackTime is
         // used.
         if (parsedTime == 0L) {
            hitTime = this.zzdnr;
         }

         // A dry run only builds the hit to log it; nothing is stored.
         if (this.zzdns) {
            zzaqf dryRunHit = new zzaqf(this.zzdnv, this.zzdno, hitTime, this.zzdnt);
            this.zzdnv.zzwi().zzc("Dry run enabled. Would have sent hit", dryRunHit);
         } else {
            String clientId = (String)this.zzdno.get("");
            HashMap<String, String> propertyParams = new HashMap<>();
            zzara.zza(propertyParams, "uid", this.zzdno);
            zzara.zza(propertyParams, "", this.zzdno);
            zzara.zza(propertyParams, "", this.zzdno);
            zzara.zza(propertyParams, "", this.zzdno);
            zzara.zza(propertyParams, "aiid", this.zzdno);
            // The ad flag is true only when the map holds a non-empty adid at this point.
            zzaou property = new zzaou(0L, clientId, this.zzdnu, !TextUtils.isEmpty((CharSequence)this.zzdno.get("adid")), 0L, propertyParams);
            long propertyId = this.zzdnv.zzwm().zza(property);
            // The stored property's id is written into the map before the hit is built, so the
            // stored hit carries it.
            this.zzdno.put("", String.valueOf(propertyId));
            zzaqf hit = new zzaqf(this.zzdnv, this.zzdno, hitTime, this.zzdnt);
            this.zzdnv.zzwm().zza(hit);
         }
      }
   }
}
