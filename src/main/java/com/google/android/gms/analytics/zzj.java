/*
 * Runs measurement work on one background worker thread and delivers submitted measurements to
 * their transports. zzbj lazily creates a single shared instance bound to the application context.
 * zza(Callable) and zzc queue work on the inner executor, but calls already on a worker thread run
 * inline. zze copies a measurement and queues a zzk task, which ends in zzb handing the copy to
 * each distinct transport URI on the worker thread. zzur builds package details once and caches
 * them, while zzus builds screen and locale details fresh on each call.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.android.gms.common.internal.zzbq;
import com.google.android.gms.internal.zzans;
import com.google.android.gms.internal.zzanx;
import com.google.android.gms.internal.zzara;

import app.core.BlockTransformer;
import app.core.CharArrayOps;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class zzj {
   /**
    * Shared instance published by zzbj; volatile so the double-checked read in zzbj sees a fully
    * constructed object.
    */
   private static volatile zzj zzdmx;
   private static int keyInt;
   /**
    * Key array that decodeString clones on each call, so BlockTransformer.transform works on a
    * private copy and the shared array is not changed.
    */
   private static int[] decodeKeys;
   private static long keyLong;
   private static char keyChar;
   /**
    * Counters that decodeString and decodeChars set from each other; decodeString reads stateB to
    * decide whether its first pass checks bounds.
    */
   private static int stateA;
   private static int stateB;
   /**
    * Set through zza(handler) and read by zzl when a queued Runnable fails; while it is null,
    * failures are only recorded in the future.
    */
   Thread.UncaughtExceptionHandler zzdnc;
   /**
    * Read by zzk on every delivery; copy-on-write lets the worker iterate while other threads add
    * or remove entries.
    */
   final List<Object> zzdmy;
   private final zze zzdmz;
   private final Context mContext;
   private final zza zzdna;
   /**
    * App details, filled once by zzur under a lock on this instance and then returned from here.
    */
   private volatile zzans zzdnb;

   static {
      // Keys must be set before any decode call, because zzur decodes names at runtime.
      initKeys();
      stateA = 0;
      stateB = 1;
   }

   private zzj(Context context) {
      // Keeps the application context rather than the one passed in, so the shared instance does
      // not hold on to a shorter-lived context.
      Context applicationContext = context.getApplicationContext();
      zzbq.checkNotNull(applicationContext);
      this.mContext = applicationContext;
      this.zzdna = new zza();
      this.zzdmy = new CopyOnWriteArrayList<>();
      this.zzdmz = new zze();
   }

   // Decodes an encoded string block by block and keeps the first length chars.
   private static String decodeString(int length, int[] data) {
      char[] block = new char[4];
      // Each int packs two chars in its high and low 16 bits, so the buffer is twice the int
      // count; for example, 4 ints give 8 chars over two passes.
      char[] out = new char[data.length << 1];
      int[] key = decodeKeys.clone();
      int index = 0;

      stateB = (stateA + 37) % 128;
      // With an even counter a non-empty input skips the first bounds check.
      boolean checkBounds = stateB % 2 != 0 || data.length == 0;

      while (true) {
         if (checkBounds) {
            if (index >= data.length) {
               // copyOfRange trims the buffer to the requested length.
               return new String(Arrays.copyOfRange(out, 0, length));
            }

            stateB = (stateA + 33) % 128;
         }

         // One pass reads two ints: data[index] gives chars 0 and 1, and data[index + 1] gives
         // chars 2 and 3.
         block[0] = (char)(data[index] >>> 16);
         block[1] = (char)data[index];
         block[2] = (char)(data[index + 1] >>> 16);
         block[3] = (char)data[index + 1];
         BlockTransformer.transform(block, key);
         // Output starts at 2 * index, so index 0 fills out[0..3] and index 2 fills out[4..7].
         out[index << 1] = block[0];
         out[(index << 1) + 1] = block[1];
         out[(index << 1) + 2] = block[2];
         out[(index << 1) + 3] = block[3];
         index += 2;
         checkBounds = true;
      }
   }

   // Decodes the given chars in place with a rolling key.
   private static String decodeChars(char[] state, char[] key, int shift, char[] data, char mask) {
      // The mask goes into state[0] and the shift into key[2] before the loop, so both affect
      // every char.
      state[0] = (char)(state[0] ^ mask);
      key[2] = (char)(key[2] + shift);
      int index = 0;
      stateA = (stateB + 79) % 128;

      while (index < data.length) {
         // Each index is mixed into state before a slot is read; slot (index + 3) % 4 means index
         // 0 reads slot 3 and index 1 reads slot 0.
         CharArrayOps.mix(state, key, index);
         data[index] =
           (char)(
              (int)data[index]
                 ^ state[(index + 3) % 4]
                 ^ keyLong
                 ^ (long)keyInt
                 ^ (long)keyChar
           );
         ++index;
      }

      // data is overwritten in place, so the caller's array also holds the decoded chars.
      return new String(data);
   }

   static void initKeys() {
      decodeKeys = new int[]{};
      keyChar = '\u4862';
      keyLong = 0L;
      keyInt = 0;
   }

   /**
    * Only valid on a worker thread and for a measurement already marked submitted; if there are no
    * transports, nothing is delivered.
    */
   static void zzb(zzg measurement) {
      zzbq.zzgj("deliver should be called from worker thread");
      zzbq.checkArgument(measurement.zzul(), "Measurement must be submitted");
      List<zzm> transports = measurement.getTransports();
      if (!transports.isEmpty()) {
         // Each transport URI receives the measurement only once.
         Set<Uri> seenUris = new HashSet<>();

         for (zzm transport : transports) {
            Uri uri = transport.zzue();
            // If two transports report the same URI, only the first in list order receives the
            // measurement.
            if (!seenUris.contains(uri)) {
               seenUris.add(uri);
               transport.zzb(measurement);
            }
         }
      }
   }

   /**
    * Double-checked locking: the unlocked read avoids the lock once the instance exists, and the
    * second read inside the lock stops two threads from both constructing. The first caller's
    * context is the one kept; later contexts are only null-checked.
    */
   public static zzj zzbj(Context context) {
      zzbq.checkNotNull(context);
      if (zzdmx == null) {
         synchronized (zzj.class) {
            if (zzdmx == null) {
               zzdmx = new zzj(context);
            }
         }
      }

      return zzdmx;
   }

   public static void zzut() {
      // Worker threads are created as zzc by the zzb factory, so a call from any other thread
      // fails here.
      if (!(Thread.currentThread() instanceof zzc)) {
         throw new IllegalStateException("Call expected from worker thread");
      }
   }

   public final Context getContext() {
      return this.mContext;
   }

   public final <V> Future<V> zza(Callable<V> callable) {
      zzbq.checkNotNull(callable);
      // Running inline avoids the case where the worker queues a task and waits on it, which would
      // never run because the pool has one thread.
      if (Thread.currentThread() instanceof zzc) {
         // Already on the worker thread: run synchronously.
         FutureTask<V> task = new FutureTask<>(callable);
         task.run();
         return task;
      } else {
         // Callables get the executor's default task type, not zzl, so zzdnc is not called when
         // they fail.
         return this.zzdna.submit(callable);
      }
   }

   public final void zza(Thread.UncaughtExceptionHandler handler) {
      this.zzdnc = handler;
   }

   public final void zzc(Runnable runnable) {
      zzbq.checkNotNull(runnable);
      // submit wraps the Runnable through zza.newTaskFor in a zzl, so a failure is also passed to
      // zzdnc.
      this.zzdna.submit(runnable);
   }

   /**
    * Rejects prototypes and measurements whose zzul is already true, then queues a copy after
    * calling zzum on it; zzb later requires the copy's zzul.
    */
   final void zze(zzg measurement) {
      if (measurement.zzuo()) {
         throw new IllegalStateException("Measurement prototype can't be submitted");
      } else if (measurement.zzul()) {
         throw new IllegalStateException("Measurement can only be submitted once");
      } else {
         zzg copy = measurement.zzuh();
         copy.zzum();
         // execute passes the zzk to the pool without a zzl wrapper, so an exception from it goes
         // to the worker thread rather than to zzdnc.
         this.zzdna.execute(new zzk(this, copy));
      }
   }

   /**
    * Double-checked on zzdnb under this instance's lock; after the first call the cached object is
    * returned.
    */
   public final zzans zzur() {
      try {
         if (this.zzdnb == null) {
            synchronized (this) {
               if (this.zzdnb == null) {
                  zzans appInfo = new zzans();
                  PackageManager packageManager = this.mContext.getPackageManager();
                  String appName = this.mContext.getPackageName();
                  appInfo.setAppId(appName);
                  appInfo.setAppInstallerId(packageManager.getInstallerPackageName(appName));
                  // Stays null if the lookup fails or returns no info.
                  String appVersion = null;

                  try {
                     String packageName = this.mContext.getPackageName();

                     PackageInfo info;
                     try {
                        // Reflective call whose class and method names are encoded.
                        info = (PackageInfo)Class.forName(decodeString(33, new int[]{}).intern())
                           .getMethod(decodeString(14, new int[]{}).intern(), String.class, int.class)
                           .invoke(packageManager, packageName, 0);
                     } catch (Throwable e) {
                        // Rethrows the cause of a reflective failure, so an exception thrown by
                        // the invoked method reaches the catch clauses below.
                        throw e.getCause();
                     }

                     if (info != null) {
                        CharSequence applicationLabel = packageManager.getApplicationLabel(info.applicationInfo);
                        if (!TextUtils.isEmpty(applicationLabel)) {
                           // The label replaces the package name only when it is non-empty.
                           appName = applicationLabel.toString();
                        }

                        appVersion = (String)Class.forName(decodeChars(new char[]{}, new char[]{}, 0, new char[]{}, '\u6fae').intern())
                           .getField(decodeString(11, new int[]{}).intern())
                           .get(info);
                     }
                  } catch (PackageManager.NameNotFoundException e) {
                     // Falls back to the package name and no version.
                  }

                  appInfo.setAppName(appName);
                  appInfo.setAppVersion(appVersion);
                  // Assigned only after all setters have run, so readers of the volatile field
                  // never see a partly filled object.
                  this.zzdnb = appInfo;
               }
            }
         }

         return this.zzdnb;
      } catch (Throwable e) {
         // Any other throwable escapes unchanged through rethrow, without being wrapped or
         // declared.
         throw rethrow(e);
      }
   }

   public final zzanx zzus() {
      // Nothing is cached here, so the current display size and default locale are read on each
      // call.
      DisplayMetrics displayMetrics = this.mContext.getResources().getDisplayMetrics();
      zzanx deviceInfo = new zzanx();
      deviceInfo.setLanguage(zzara.zza(Locale.getDefault()));
      deviceInfo.zzcfw = displayMetrics.widthPixels;
      deviceInfo.zzcfx = displayMetrics.heightPixels;
      return deviceInfo;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is unchecked, so the original throwable is thrown as it is; the RuntimeException
      // return type only lets callers write throw rethrow(e).
      throw (T)thrown;
   }

   static final class zzb implements ThreadFactory {
      private static final AtomicInteger zzdng = new AtomicInteger();

      private zzb() {
      }

      @Override
      public final Thread newThread(Runnable runnable) {
         // The counter is static, so names keep rising across threads; after the first thread
         // idles out, the next one is named measurement-2.
         int threadNumber = zzdng.incrementAndGet();
         return new zzc(runnable, "measurement-" + threadNumber);
      }
   }

   final class zza extends ThreadPoolExecutor {
      public zza() {
         // One core thread, one maximum thread and an unbounded queue, so tasks run one at a time
         // in the order they were queued.
         super(1, 1, 1L, TimeUnit.MINUTES, new LinkedBlockingQueue<>());
         this.setThreadFactory(new zzb());
         // The lone thread exits after one idle minute, and the next task starts a new one.
         this.allowCoreThreadTimeOut(true);
      }

      // Lets zzl reach the owning instance.
      final zzj owner() {
         return zzj.this;
      }

      @Override
      protected final <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
         return new zzl(this, runnable, value);
      }
   }

   static final class zzc extends Thread {
      zzc(Runnable runnable, String name) {
         super(runnable, name);
      }

      @Override
      public final void run() {
         // Process.setThreadPriority applies to the calling thread, so it must run here, on the
         // new thread, before the task runs.
         android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
         super.run();
      }
   }
}
