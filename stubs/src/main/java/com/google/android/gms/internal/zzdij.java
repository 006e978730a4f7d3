package com.google.android.gms.internal;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for Google Tag Manager's downloader of a container.
 */
public interface zzdij {

	InputStream zzmu(String url) throws IOException;

	void close();

}
