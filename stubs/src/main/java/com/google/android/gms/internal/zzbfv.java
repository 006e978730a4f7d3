package com.google.android.gms.internal;

/**
 * Stand-in for Google Play services' response whose type is known by name only.
 */
public abstract class zzbfv extends zzbfk {
}
