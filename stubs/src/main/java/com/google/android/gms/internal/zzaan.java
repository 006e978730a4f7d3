package com.google.android.gms.internal;

import android.os.IInterface;

/**
 * Stand-in for Google Mobile Ads' streaming response listener (a binder interface); no member of it is called.
 */
public interface zzaan extends IInterface {
}
