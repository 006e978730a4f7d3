package com.google.ads.player;

/**
 * The base of the ad display containers (the IMA sample player's class, not served).
 */
public class BaseDisplayContainer {
}
