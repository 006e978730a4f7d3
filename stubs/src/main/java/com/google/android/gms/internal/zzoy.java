package com.google.android.gms.internal;

import android.net.Uri;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for Google Mobile Ads' native ad image interface.
 */
public interface zzoy extends IInterface {

	IObjectWrapper zzjl();

	Uri getUri();

	double getScale();

}
