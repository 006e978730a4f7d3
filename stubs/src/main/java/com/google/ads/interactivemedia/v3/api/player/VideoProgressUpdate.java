package com.google.ads.interactivemedia.v3.api.player;

/**
 * Stand-in for the IMA SDK's progress of a playing video (no member of it is called here).
 */
public class VideoProgressUpdate {
}
