package com.google.android.gms.internal;

import java.util.Map;

/**
 * Stand-in for Google Analytics' property of a hit: client id, tracking id, ad id flag and its
 * parameters.
 */
public final class zzaou {
	private final long zzdqf;
	private final String zzdqg;
	private final String zzdqh;
	private final boolean zzdqi;
	private final long zzdqj;
	private final Map<String, String> zzdqk;

	public zzaou(long id, String clientId, String trackingId, boolean adIdCollected, long hitsSentAt, Map<String, String> params) {
		this.zzdqf = id;
		this.zzdqg = clientId;
		this.zzdqh = trackingId;
		this.zzdqi = adIdCollected;
		this.zzdqj = hitsSentAt;
		this.zzdqk = params;
	}
}
