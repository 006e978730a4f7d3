package com.google.android.gms.analytics;

import com.google.android.gms.internal.zzanx;
import com.google.android.gms.internal.zzans;
import com.google.android.gms.internal.zzaof;
import com.google.android.gms.internal.zzaou;
import com.google.android.gms.internal.zzaqf;

import java.util.Map;

/**
 * Stand-in for Google Analytics' tracker (Play services are not served): it takes the screen
 * name and the hits and sends them nowhere. The library's hit runnable (zzn) reads its parts.
 */
public class Tracker {
	final Session zzdnl = new Session();
	final RateLimiter zzdnk = new RateLimiter();

	public void setScreenName(String screenName) {
	}

	public void send(Map<String, String> hit) {
	}

	void zzb(String message, Object value) {
	}

	zza zzwl() {
		return new zza();
	}

	zzaof zzwr() {
		return new zzaof();
	}

	AppInfo zzws() {
		return new AppInfo();
	}

	DeviceInfo zzwt() {
		return new DeviceInfo();
	}

	Log zzwi() {
		return new Log();
	}

	HitStore zzwm() {
		return new HitStore();
	}

	static final class Session {
		boolean zzuv() {
			return false;
		}
	}

	static final class RateLimiter {
		boolean zzzc() {
			return true;
		}
	}

	static final class AppInfo {
		zzans zzxn() {
			return new zzans();
		}
	}

	static final class DeviceInfo {
		zzanx zzyr() {
			return new zzanx();
		}

		String zzys() {
			return null;
		}
	}

	static final class Log {
		void zzf(Map<?, ?> hit, String message) {
		}

		void zzc(String message, Object value) {
		}
	}

	static final class HitStore {
		long zza(zzaou property) {
			return 0L;
		}

		void zza(zzaqf hit) {
		}
	}

}
