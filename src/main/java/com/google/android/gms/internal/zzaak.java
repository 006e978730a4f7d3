/*
 * Declares a binder callback interface whose one method accepts a zzaad value.
 */
package com.google.android.gms.internal;

import android.os.IInterface;

public abstract interface zzaak extends IInterface
{
  public abstract void zza(zzaad paramResponse);
}
