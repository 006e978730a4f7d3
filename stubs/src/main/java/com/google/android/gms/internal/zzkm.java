package com.google.android.gms.internal;

import android.os.IInterface;

/**
 * Stand-in for Google Mobile Ads' correlation id provider (a binder interface); no member of it is called.
 */
public interface zzkm extends IInterface {
}
