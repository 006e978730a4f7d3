package com.google.android.gms.internal;

import android.os.Parcelable;

/**
 * Stand-in for Google Play services' safe-parcelable marker.
 */
public interface zzben extends Parcelable {
}
