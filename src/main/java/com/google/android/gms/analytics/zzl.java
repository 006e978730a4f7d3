/*
 * Task type for Runnables queued on zzj's executor. When one fails, the owner's zzdnc handler, if
 * set, is called first, and then the failure is recorded in the future as usual.
 */
package com.google.android.gms.analytics;

import java.util.concurrent.FutureTask;

final class zzl extends FutureTask {
   private zzj.zza zzdnf;

   zzl(zzj.zza executor, Runnable runnable, Object result) {
      super(runnable, result);
      this.zzdnf = executor;
   }

   @Override
   protected final void setException(Throwable throwable) {
      Thread.UncaughtExceptionHandler handler = this.zzdnf.owner().zzdnc;
      if (handler != null) {
         handler.uncaughtException(Thread.currentThread(), throwable);
      }

      super.setException(throwable);
   }
}
