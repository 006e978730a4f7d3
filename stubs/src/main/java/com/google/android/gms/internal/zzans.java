package com.google.android.gms.internal;

/**
 * Stand-in for Google Analytics' app info: id, installer, name and version.
 */
public final class zzans {
	private String zzdpb;
	private String zzdpc;
	private String zzdpd;
	private String zzdpe;

	public void setAppId(String appId) {
		this.zzdpb = appId;
	}

	public void setAppInstallerId(String installerId) {
		this.zzdpc = installerId;
	}

	public void setAppName(String appName) {
		this.zzdpd = appName;
	}

	public void setAppVersion(String appVersion) {
		this.zzdpe = appVersion;
	}

	public String getAppId() {
		return zzdpb;
	}

	public String zzuz() {
		return zzdpc;
	}

	public String zzux() {
		return zzdpd;
	}

	public String zzuy() {
		return zzdpe;
	}
}
