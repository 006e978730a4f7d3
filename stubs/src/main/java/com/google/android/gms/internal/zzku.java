package com.google.android.gms.internal;

import android.os.IInterface;

/**
 * Stand-in for Google Mobile Ads' video controller (a binder interface); no member of it is called.
 */
public interface zzku extends IInterface {
}
