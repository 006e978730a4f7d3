package com.google.android.gms.internal;

import android.os.IInterface;

/**
 * Stand-in for Google Mobile Ads' native ad options (a binder interface); no member of it is called.
 */
public interface zzom extends IInterface {
}
