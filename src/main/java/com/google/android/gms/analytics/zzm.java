/*
 * Destination for measurements; zzj uses its URI to skip duplicates.
 */
package com.google.android.gms.analytics;

import android.net.Uri;

public interface zzm {
   void zzb(zzg measurement);

   Uri zzue();
}
