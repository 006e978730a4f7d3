/*
 * Handles the end of playback for a Vitamio VideoView. It sets the view's current and target state
 * to 5, hides its media controller, dismisses the settings fragment if attached, then offers the
 * event to the view's own completion listener. The info controller is shown only when that
 * listener exists and returns false, and the handler itself returns true on every path.
 */
package app.core;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;
import io.vov.vitamio.widget.VideoView;

public final class CompletionHandler implements MediaPlayer.OnCompletionListener {
    final VideoView videoView;

    public CompletionHandler(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean onCompletion() {
        Log.d("onCompletion");
        videoView.mCurrentState = 5;
        videoView.mTargetState = 5;
        if (videoView.mMediaController != null) {
            videoView.mMediaController.hide();
        }
        if (videoView.mMediaController != null) {
            if (videoView.mMediaController.getQuickVideoPlayerSettingsFragment() != null) {
                VideoOptionsFragment videoOptionsFragment = videoView.mMediaController.getQuickVideoPlayerSettingsFragment();
                // Dismiss is called only when the fragment reports itself attached.
                if (videoOptionsFragment.attached) {
                    videoOptionsFragment.dismiss();
                }
            }
        }
        if (videoView.mOnCompletionListener != null) {
            if (videoView.mOnCompletionListener.onCompletion()) {
                return true;
            } else {
                if (videoView.mInfoController != null) {
                    videoView.mInfoController.showController();
                }
            }
        }
        return true;
    }
}
