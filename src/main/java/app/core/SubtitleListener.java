package app.core;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;
import io.vov.vitamio.widget.VideoView;

public final class SubtitleListener implements MediaPlayer.Aux {
    final VideoView videoView;

    public SubtitleListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void ˋ(String text) {
        Log.i("onSubtitleUpdate: %s", text);
        if (videoView.ʾ != null) {
            videoView.ʾ.ˋ(text);
        }
    }

    @Override
    public final void ˎ(byte[] data, int width, int height) {
        Log.i("onSubtitleUpdate: bitmap subtitle, %dx%d", width, height);
        if (videoView.ʾ != null) {
            videoView.ʾ.ˎ(data, width, height);
        }
    }
}
