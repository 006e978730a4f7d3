/*
 * Stores one VideoStreamPlayer that callers set and read back, adding stream player storage to
 * what BaseDisplayContainer already provides.
 */
package com.google.ads.player;

import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer;
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer;

/**
 * Basic implementation of {@link StreamDisplayContainer}.
 */
public class VideoStreamContainer extends BaseDisplayContainer
    implements StreamDisplayContainer {
  /**
   * Null until setVideoStreamPlayer is called, so getVideoStreamPlayer returns null before then;
   * each later set replaces the earlier player.
   */
  private VideoStreamPlayer videoStreamPlayer;
  @Override
  public VideoStreamPlayer getVideoStreamPlayer() {
    return videoStreamPlayer;
  }

  @Override
  public void setVideoStreamPlayer(VideoStreamPlayer videoStreamPlayer) {
    this.videoStreamPlayer = videoStreamPlayer;
  }
}
