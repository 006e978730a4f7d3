package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;

/**
 * Stand-in for the IMA SDK's container of a stream with its ads.
 */
public interface StreamDisplayContainer {

	VideoStreamPlayer getVideoStreamPlayer();

	void setVideoStreamPlayer(VideoStreamPlayer player);

}
