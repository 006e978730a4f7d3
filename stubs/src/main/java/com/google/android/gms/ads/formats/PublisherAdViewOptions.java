package com.google.android.gms.ads.formats;

import android.os.Parcel;

import com.google.android.gms.internal.zzbej;

/**
 * Stand-in for Google Mobile Ads' publisher ad view options; it carries none.
 */
public final class PublisherAdViewOptions extends zzbej {

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}

}
