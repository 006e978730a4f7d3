/*
 * Keeps a Vitamio VideoView in step with its drawing surface. surfaceChanged records the new size;
 * when the target state is 3 and the size matches the video, it applies a pending seek, starts the
 * player and shows the controller. surfaceCreated stores the holder and either reattaches it to an
 * existing player or opens the video. surfaceDestroyed clears the holder, hides every controller
 * and releases the player.
 */
package app.core;

import android.view.SurfaceHolder;

import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public final class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final VideoView videoView;

    public VideoSurfaceCallback(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        videoView.mSurfaceWidth = w;
        videoView.mSurfaceHeight = h;
        // Proceeds only when the target state is 3, the value this method writes as the current
        // state after starting the player.
        boolean isValidState = videoView.mTargetState == 3;
        boolean hasValidSize = videoView.mVideoWidth == w && videoView.mVideoHeight == h;
        if (videoView.mMediaPlayer != null && isValidState && hasValidSize) {
            // A nonzero pending seek is applied and cleared only once the view is in a playback
            // state; otherwise it stays stored for later.
            if (videoView.mSeekWhenPrepared != 0) {
                long seekPosition = videoView.mSeekWhenPrepared;
                if (videoView.isInPlaybackState()) {
                    videoView.mMediaPlayer.seekTo(seekPosition);
                    videoView.mSeekWhenPrepared = 0;
                } else {
                    videoView.mSeekWhenPrepared = seekPosition;
                }
            }
            if (videoView.isInPlaybackState()) {
                videoView.mMediaPlayer.start();
                videoView.mCurrentState = 3;
            }
            videoView.mTargetState = 3;
            if (videoView.mMediaController != null) {
                videoView.mMediaController.show();
            }
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        videoView.mSurfaceHolder = holder;

        // The existing player is reattached only when the current state is 6 and the target state
        // is 7; every other case calls openVideo.
        if (videoView.mMediaPlayer != null && videoView.mCurrentState == 6 && videoView.mTargetState == 7) {

            videoView.mMediaPlayer.setDisplay(videoView.mSurfaceHolder);
            // The current state is already 6 here, so this branch depends only on whether the
            // holder passed to this callback was null.
            if (videoView.mSurfaceHolder == null && videoView.mCurrentState == 6) {
                videoView.mTargetState = 7;
            } else if (videoView.mCurrentState == 8) {
                videoView.openVideo();
            }
        } else {
            videoView.openVideo();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // after we return from this we can't use the surface any more
        videoView.mSurfaceHolder = null;
        if (videoView.mMediaController != null) {
            MediaController controller = videoView.mMediaController;
            // The drag flag and any message with code 100 still queued on the controller's handler
            // are cleared before hiding, so that message is not delivered after the surface is
            // gone.
            controller.mDragging = false;
            controller.mHandler.removeMessages(100);
            controller.hide();
        }
        if (videoView.mInfoController != null) {
            videoView.mInfoController.hideController();
        }
        if (videoView.mAdBannerController != null) {
            videoView.mAdBannerController.hideController();
        }
        // The player is released last, after all controllers are hidden.
        videoView.release(true);
    }
}
