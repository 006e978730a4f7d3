package com.google.android.gms.internal;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Stand-in for Google Tag Manager's downloader factory. No container server is had here, so its
 * downloader finds no container at any URL.
 */
public final class zzdik implements zzdij {

	public static zzdij zzbiy() {
		return new zzdik();
	}

	@Override
	public InputStream zzmu(String url) throws FileNotFoundException {
		throw new FileNotFoundException(url);
	}

	@Override
	public void close() {
	}
}
