/*
 * Logs each subtitle event from the Vitamio player and forwards it to the VideoView's own
 * timed-text listener when one is set. Text subtitles are passed on as a string, and bitmap
 * subtitles as raw bytes with their width and height.
 */
package app.core;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;
import io.vov.vitamio.widget.VideoView;

public final class SubtitleListener implements MediaPlayer.OnTimedTextListener {
    final VideoView videoView;

    public SubtitleListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onTimedText(String text) {
        Log.i("onSubtitleUpdate: %s", text);
        if (videoView.mOnTimedTextListener != null) {
            videoView.mOnTimedTextListener.onTimedText(text);
        }
    }

    @Override
    public final void onTimedTextUpdate(byte[] data, int width, int height) {
        Log.i("onSubtitleUpdate: bitmap subtitle, %dx%d", width, height);
        if (videoView.mOnTimedTextListener != null) {
            videoView.mOnTimedTextListener.onTimedTextUpdate(data, width, height);
        }
    }
}
