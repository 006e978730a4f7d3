/*
 * Image viewer device type with viewer state codes 0 to 4 and empty event and response listener
 * types.
 */
package com.samsung.android.sdk.mediacontrol;

public interface SmcImageViewer extends SmcDevice {
    int IMAGE_VIEWER_STATE_BUFFERING = 1;
    int IMAGE_VIEWER_STATE_CONTENT_CHANGED = 3;
    int IMAGE_VIEWER_STATE_HIDDEN = 0;
    int IMAGE_VIEWER_STATE_SHOWING = 2;
    int IMAGE_VIEWER_STATE_UNKNOWN = 4;

    public interface EventListener {
    }

    public interface ResponseListener {
    }
}
