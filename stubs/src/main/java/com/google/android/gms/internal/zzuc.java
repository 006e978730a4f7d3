package com.google.android.gms.internal;

import android.os.IInterface;

/**
 * Stand-in for Google Mobile Ads' mediation adapter creator (a binder interface); no member of it is called.
 */
public interface zzuc extends IInterface {
}
