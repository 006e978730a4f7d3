package com.google.ads.player;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

/**
 * Extension of the {@link VideoAdPlayer} interface with additional playback controls.
 */
public interface PlaybackController extends VideoAdPlayer {

  void startPlayback();

  void pausePlayback();

  void stopPlayback();
}
