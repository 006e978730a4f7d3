package com.samsung.android.sdk.mediacontrol;

import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the Samsung media-control SDK's item data: the bundle that the SDK fills. Its keys
 * are the SDK's and unknown here, so the item has no Uri.
 */
public final class SmcItemImpl {
	public final Bundle bundle;

	public SmcItemImpl(Bundle bundle) {
		this.bundle = bundle;
	}

	public Uri getUri() {
		return null;
	}
}
