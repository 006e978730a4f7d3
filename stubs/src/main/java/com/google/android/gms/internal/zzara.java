package com.google.android.gms.internal;

import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for Google Analytics' hit helpers: language tag, parameters put when absent, number
 * parsing and sampling.
 */
public final class zzara {

	public static String zza(Locale locale) {
		if (locale == null || locale.getLanguage().isEmpty()) {
			return null;
		}
		String country = locale.getCountry();
		return (country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country).toLowerCase(Locale.ROOT);
	}

	public static void zzb(Map map, String key, String value) {
		if (value != null && !map.containsKey(key)) {
			map.put(key, value);
		}
	}

	public static void zzb(Map map, String key, boolean value) {
		zzb(map, key, value ? "1" : "0");
	}

	public static void zzc(Map map, String key, String value) {
		if (!map.containsKey(key)) {
			map.put(key, value);
		}
	}

	public static void zza(Map<String, String> to, String key, Map from) {
		zzb(to, key, (String) from.get(key));
	}

	public static double zza(String value, double fallback) {
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException | NullPointerException e) {
			return fallback;
		}
	}

	public static long zzeb(String value) {
		try {
			return value == null ? 0L : Long.parseLong(value);
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	// Whether a client is sampled out at the given rate in percent
	public static boolean zza(double rate, String clientId) {
		if (rate <= 0 || rate >= 100) {
			return rate <= 0;
		}
		return clientId != null && Math.abs(clientId.hashCode() % 10000) >= rate * 100;
	}
}
