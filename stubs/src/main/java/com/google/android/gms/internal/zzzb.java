package com.google.android.gms.internal;

/**
 * Stand-in for Google Mobile Ads' marker annotation of its classes.
 */
public @interface zzzb {
}
