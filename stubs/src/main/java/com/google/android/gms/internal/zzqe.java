package com.google.android.gms.internal;

import android.os.IInterface;

/**
 * Stand-in for Google Mobile Ads' custom click listener (a binder interface); no member of it is called.
 */
public interface zzqe extends IInterface {
}
