/*
 * Binder interface whose single call passes three IObjectWrapper values and an int and returns an
 * IBinder.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzpf extends IInterface {
   IBinder zza(IObjectWrapper first, IObjectWrapper second, IObjectWrapper third, int version);
}
