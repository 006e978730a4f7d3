package com.google.android.gms.internal;

import android.os.Handler;

/**
 * Stand-in for Google Analytics' dispatch job host: its handler.
 */
public class zzaqs {
	Handler mHandler;
}
