package com.samsung.android.sdk.mediacontrol;

/**
 * Player device type with playback state codes 0 to 5 and empty listener, media info and play info
 * types.
 */
public interface SmcAvPlayer extends SmcDevice {
    int STATE_BUFFERING = 1;
    int STATE_CONTENT_CHANGED = 4;
    int STATE_PAUSED = 3;
    int STATE_PLAYING = 2;
    int STATE_STOPPED = 0;
    int STATE_UNKNOWN = 5;

    public interface EventListener {
    }

    public interface MediaInfo {
    }

    public interface ResponseListener {
    }

    public static class PlayInfo {
    }
}
