/*
 * Queued task that calls zzun's step for its measurement, then goes over the listeners and
 * delivers the measurement to its transports on the worker thread.
 */
package com.google.android.gms.analytics;

final class zzk implements Runnable {
   private zzj zzdne;
   private zzg zzdnd;

   zzk(zzj client, zzg measurement) {
      this.zzdne = client;
      this.zzdnd = measurement;
   }

   @Override
   public final void run() {
      this.zzdnd.zzun().zza(this.zzdnd);

      // Registered listeners get no callback here.
      for (Object listener : this.zzdne.zzdmy) {
      }

      zzj.zzb(this.zzdnd);
   }
}
