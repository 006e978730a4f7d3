package com.google.android.gms.tagmanager;

/**
 * Stand-in for Google Tag Manager's container holder.
 */
class zzv implements ContainerHolder {
}
