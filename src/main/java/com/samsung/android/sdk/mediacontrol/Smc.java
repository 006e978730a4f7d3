/*
 * Holds the SDK's shared constants, namely feature identifiers and the result codes used across
 * the package, along with a context field that starts out null.
 */
package com.samsung.android.sdk.mediacontrol;

import android.content.Context;

import com.samsung.android.sdk.SsdkInterface;

public class Smc implements SsdkInterface 
{
    private Context context = null;

    /**
     * Feature identifiers form a consecutive run from 1202 to 1204, one each for player, image
     * viewer and provider.
     */
    public static final int FEATURE_AVPLAYER = 1202;
    public static final int FEATURE_IMAGEVIEWER = 1203;
    public static final int FEATURE_PROVIDER = 1204;

    /**
     * Result codes run without gaps from SUCCESS at 0 to ERROR_UNKNOWN at 18, so any nonzero value
     * is one of the error codes.
     */
    public static final int SUCCESS = 0;
    public static final int ERROR_OUT_OF_MEMORY = 1;
    public static final int ERROR_INVALID_ARGUMENT = 2;
    public static final int ERROR_INVALID_OBJECT = 3;
    public static final int ERROR_INVALID_STATE = 4;
    public static final int ERROR_SERVICE_NOT_CONNECTED = 5;
    public static final int ERROR_NO_RESPONSE = 6;
    public static final int ERROR_BAD_RESPONSE = 7;
    public static final int ERROR_NETWORK_NOT_AVAILABLE = 8;
    public static final int ERROR_CONTENT_NOT_AVAILABLE = 9;
    public static final int ERROR_INVALID_DEVICE = 10;
    public static final int ERROR_FEATURE_NOT_SUPPORTED = 11;
    public static final int ERROR_PERMISSION_NOT_ALLOWED = 12;
    public static final int ERROR_TIME_OUT = 13;
    public static final int ERROR_ITEM_NOT_EXIST = 14;
    public static final int ERROR_DELETED = 15;
    public static final int ERROR_FRAMEWORK_NOT_INSTALLED = 16;
    public static final int ERROR_NOT_SUPPORTED_FRAMEWORK_VERSION = 17;
    public static final int ERROR_UNKNOWN = 18; 
}
