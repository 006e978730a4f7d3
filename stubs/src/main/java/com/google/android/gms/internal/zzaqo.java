package com.google.android.gms.internal;

import android.content.SharedPreferences;

import com.google.android.gms.common.util.zzd;
import com.google.android.gms.common.util.zzh;

/**
 * Stand-in for Google Analytics' preferences store: the preferences and the clock.
 */
public class zzaqo {
	SharedPreferences zzdvp;

	zzd zzwh() {
		return zzh.zzalv();
	}
}
