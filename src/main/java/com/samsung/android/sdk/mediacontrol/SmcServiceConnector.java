/*
 * Service connector constants for the enabled, disabled and unknown states, plus a log tag and an
 * empty listener interface.
 */
package com.samsung.android.sdk.mediacontrol;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class SmcServiceConnector {
    public static final int SERVICE_STATE_DISABLED = 1;
    public static final int SERVICE_STATE_ENABLED = 0;
    public static final int SERVICE_STATE_UNKNOWN = 2;
    private static final String TAG_CONNECTOR = "ServiceConnector";
    /**
     * Because the reference is weak, this static field does not keep a Context from being garbage
     * collected.
     */
    private static WeakReference<Context> contextRef = null;

    public interface EventListener {
    }
}
