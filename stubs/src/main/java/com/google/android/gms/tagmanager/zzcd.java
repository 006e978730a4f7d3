package com.google.android.gms.tagmanager;

/**
 * Stand-in for Google Tag Manager's listener of the power-save mode.
 */
interface zzcd {

	void zzbt(boolean powerSaveMode);

}
