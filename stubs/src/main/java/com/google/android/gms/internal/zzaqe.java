package com.google.android.gms.internal;

/**
 * Stand-in for Google Analytics' global config: app name and version, log level, dispatch period
 * and dry run (-1: not set).
 */
public final class zzaqe {
	public String zzdob;
	public String zzdoc;
	public String zzdus;
	public int zzdut = -1;
	public int zzduu = -1;
}
