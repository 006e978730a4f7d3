/*
 * Copies the player's new video size and aspect ratio into the VideoView, then reapplies its
 * current layout mode. A zero width falls back to 720 and keeps the player's ratio. A zero height
 * falls back to 576 and forces the ratio to 1.0.
 */
package app.core;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;
import io.vov.vitamio.widget.VideoView;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
	final VideoView videoView;

	public VideoSizeListener(VideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public final void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		Log.d("onVideoSizeChanged: (%dx%d)", width, height);

		// Reads the size back from the player rather than using the callback's width and height.
		videoView.mVideoWidth = mp.getVideoWidth();
		videoView.mVideoHeight = mp.getVideoHeight();
		videoView.mVideoAspectRatio = mp.getVideoAspectRatio();
		if (videoView.mVideoWidth == 0)
			videoView.mVideoWidth = 720;
		if (videoView.mVideoHeight == 0) {
			videoView.mVideoHeight = 576;
			videoView.mVideoAspectRatio = 1.0f;
		}

		if ((videoView.mVideoWidth != 0) && (videoView.mVideoHeight != 0))
			videoView.setVideoLayout(videoView.mVideoLayout, videoView.mAspectRatio);
	}
}
