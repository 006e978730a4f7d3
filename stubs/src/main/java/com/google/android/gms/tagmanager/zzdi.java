package com.google.android.gms.tagmanager;

/**
 * Stand-in for Google Tag Manager's callback of a container load.
 */
interface zzdi<T> {

	void zzej(zzda failure);

	void onSuccess(T result);

}
