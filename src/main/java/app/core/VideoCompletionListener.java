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
        if (videoView.ʼ != null) {
            videoView.ʼ.hide();
        }
        if (videoView.ˊॱ != null) {
            videoView.ˊॱ.onCompletion(videoView.ॱ);
        }
    }
}
