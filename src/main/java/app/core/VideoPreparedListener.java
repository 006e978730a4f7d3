/*
 * Prepared callback for a media player that holds a reference to a video player but does nothing
 * once playback is prepared.
 */
package app.core;

import android.media.MediaPlayer;

import com.millennialmedia.android.VideoPlayer;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

	final VideoPlayer player;


	public VideoPreparedListener(VideoPlayer videoPlayer) {
		super();
        player = videoPlayer;
	}

	@Override
	public final void onPrepared(MediaPlayer mediaplayer) {
	}
}
