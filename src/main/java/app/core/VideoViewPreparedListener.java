/*
 * Prepared callback for Vitamio's VideoView. It sets the view's state, forwards to the view's own
 * listener and enables the controller. It then reads the video size with fallbacks, applies a
 * pending seek, and starts playback when the target state is 3.
 */
package app.core;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;
import io.vov.vitamio.widget.VideoView;

public final class VideoViewPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoView videoView;

    public VideoViewPreparedListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        Log.d("onPrepared");
        videoView.mCurrentState = 2;
        if (videoView.mOnPreparedListener != null) {
            // The view's listener gets the view's own player, not mp, and runs before the sizes
            // are read.
            videoView.mOnPreparedListener.onPrepared(videoView.mMediaPlayer);
        }
        if (videoView.mMediaController != null) {
            videoView.mMediaController.setEnabled(true);
        }

        videoView.mVideoWidth = mp.getVideoWidth();
        videoView.mVideoHeight = mp.getVideoHeight();
        videoView.mVideoAspectRatio = mp.getVideoAspectRatio();
        // A zero width falls back to 720 and keeps the reported ratio. A zero height falls back to
        // 576 and forces aspect ratio 1.0.
        if (videoView.mVideoWidth == 0)
            videoView.mVideoWidth = 720;
        if (videoView.mVideoHeight == 0) {
            videoView.mVideoHeight = 576;
            videoView.mVideoAspectRatio = 1.0f;
        }

        long seekToPosition = videoView.mSeekWhenPrepared;
        // Zero means no seek is pending.
        if (seekToPosition != 0) {
            // seek right away when playback is possible, otherwise keep the position pending
            if (videoView.isInPlaybackState()) {
                videoView.mMediaPlayer.seekTo(seekToPosition);
                videoView.mSeekWhenPrepared = 0;
            } else {
                videoView.mSeekWhenPrepared = seekToPosition;
            }
        }
        if ((videoView.mVideoWidth != 0) && (videoView.mVideoHeight != 0)) {
            videoView.setVideoLayout(videoView.mVideoLayout, videoView.mAspectRatio);
            // Starts only when the surface already matches the video size; otherwise nothing
            // starts in this branch.
            if ((videoView.mSurfaceWidth == videoView.mVideoWidth) && (videoView.mSurfaceHeight == videoView.mVideoHeight)) {
                if (videoView.mTargetState == 3) {
                    if (videoView.isInPlaybackState()) {
                        videoView.mMediaPlayer.start();
                        videoView.mCurrentState = 3;
                    }
                    videoView.mTargetState = 3;
                    if (videoView.mMediaController != null)
                        videoView.mMediaController.show();
                } else {
                    boolean playing = videoView.isInPlaybackState() && videoView.mMediaPlayer.isPlaying();
                    // If the player is not playing but a seek was pending or the position is past
                    // 0, the controller is shown.
                    if (!playing && ((seekToPosition != 0) || (videoView.getCurrentPosition() > 0))) {
                        if (videoView.mMediaController != null) {
                            videoView.mMediaController.show();
                        }
                    }
                }
            }
        } else {
            if (videoView.mTargetState == 3) {
                if (videoView.isInPlaybackState()) {
                    videoView.mMediaPlayer.start();
                    videoView.mCurrentState = 3;
                }
                videoView.mTargetState = 3;
            }
        }
    }
}
