package com.google.android.gms.internal;

import android.os.IInterface;

/**
 * Stand-in for Google Mobile Ads' unified native ad listener (a binder interface); no member of it is called.
 */
public interface zzqk extends IInterface {
}
