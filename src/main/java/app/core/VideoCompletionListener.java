/*
 * When playback ends, hides the view's media controller if there is one, then passes the event to
 * the view's completion listener, giving it the view's own mediaPlayer rather than the player the
 * callback received.
 */
package app.core;

import android.media.MediaPlayer;

import com.millennialmedia.android.MillennialMediaView;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final MillennialMediaView videoView;

    public VideoCompletionListener(MillennialMediaView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (videoView.mediaController != null) {
            videoView.mediaController.hide();
        }
        if (videoView.onCompletionListener != null) {
            videoView.onCompletionListener.onCompletion(videoView.mediaPlayer);
        }
    }
}
