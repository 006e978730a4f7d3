package com.google.android.gms.internal;

/**
 * Stand-in for Google Play services' converter of a described field.
 */
public interface zzbfm<I, O> {

	I convertBack(O output);

}
