package com.google.android.gms.internal;

/**
 * Stand-in for Google Analytics' dispatch job task (a type only).
 */
public class zzaqk {
}
