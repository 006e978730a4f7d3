package com.google.android.gms.internal;

/**
 * Stand-in for Google Analytics' device info: language and screen size in pixels.
 */
public final class zzanx {
	public int zzcfw;
	public int zzcfx;
	private String zzdpj;

	public void setLanguage(String language) {
		this.zzdpj = language;
	}

	public String getLanguage() {
		return zzdpj;
	}
}
