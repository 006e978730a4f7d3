/*
 * Relays seek-complete events from the player to the VideoView's own seek listener after logging
 * them. If none is set, only the log line is written.
 */
package app.core;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;
import io.vov.vitamio.widget.VideoView;

public final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {

    final VideoView videoView;

    public SeekCompleteListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp) {
        Log.d("onSeekComplete");
        if (videoView.mOnSeekCompleteListener != null) {
            videoView.mOnSeekCompleteListener.onSeekComplete(mp);
        }
    }
}
