package app.core;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.Log;
import io.vov.vitamio.widget.VideoView;

public final class CompletionHandler implements MediaPlayer.if_ {
    final VideoView videoView;

    public CompletionHandler(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean ॱ() {
        Log.d("onCompletion");
        videoView.ˎ = 5;
        videoView.ʽ = 5;
        if (videoView.ʻॱ != null) {
            videoView.ʻॱ.ˊ();
        }
        if (videoView.ʻॱ != null) {
            if (videoView.ʻॱ.getQuickVideoPlayerSettingsFragment() != null) {
                VideoOptionsFragment videoOptionsFragment = videoView.ʻॱ.getQuickVideoPlayerSettingsFragment();
                if (videoOptionsFragment.attached) {
                    videoOptionsFragment.dismiss();
                }
            }
        }
        if (videoView.ᐝॱ != null) {
            if (videoView.ᐝॱ.ॱ()) {
                return true;
            } else {
                if (videoView.ॱᐝ != null) {
                    videoView.ॱᐝ.ॱ();
                }
            }
        }
        return true;
    }
}
