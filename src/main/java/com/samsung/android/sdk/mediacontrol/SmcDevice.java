package com.samsung.android.sdk.mediacontrol;

/**
 * Shared device constants: domains are numbered 0 to 3, and device types are 4, 5 and 6, with 9
 * for unknown.
 */
public interface SmcDevice {
    public static final int DOMAIN_LOCAL_NETWORK = 1;
    public static final int DOMAIN_MY_DEVICE = 0;
    public static final int DOMAIN_REMOTE_NETWORK = 2;
    public static final int DOMAIN_UNKNOWN = 3;
    public static final int TYPE_AVPLAYER = 5;
    public static final int TYPE_IMAGEVIEWER = 4;
    public static final int TYPE_PROVIDER = 6;
    public static final int TYPE_UNKNOWN = 9;
}
