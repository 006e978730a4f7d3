package com.google.ads.interactivemedia.v3.api.player;

/**
 * Stand-in for the IMA SDK's ContentProgressProvider type (no member of it is called here).
 */
public interface ContentProgressProvider {
}
