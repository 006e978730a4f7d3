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
        videoView.ˋॱ = w;
        videoView.ˏॱ = h;
        boolean isValidState = videoView.ʽ == 3;
        boolean hasValidSize = videoView.ॱˊ == w && videoView.ॱˋ == h;
        if (videoView.ᐝ != null && isValidState && hasValidSize) {
            if (videoView.ˊˋ != 0) {
                long seekPosition = videoView.ˊˋ;
                if (videoView.ʼ()) {
                    videoView.ᐝ.seekTo(seekPosition);
                    videoView.ˊˋ = 0;
                } else {
                    videoView.ˊˋ = seekPosition;
                }
            }
            if (videoView.ʼ()) {
                videoView.ᐝ.start();
                videoView.ˎ = 3;
            }
            videoView.ʽ = 3;
            if (videoView.ʻॱ != null) {
                videoView.ʻॱ.ॱ();
            }
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        videoView.ʼ = holder;

        if (videoView.ᐝ != null && videoView.ˎ == 6 && videoView.ʽ == 7) {

            videoView.ᐝ.setDisplay(videoView.ʼ);
            if (videoView.ʼ == null && videoView.ˎ == 6) {
                videoView.ʽ = 7;
            } else if (videoView.ˎ == 8) {
                videoView.ˏ();
            }
        } else {
            videoView.ˏ();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // after we return from this we can't use the surface any more
        videoView.ʼ = null;
        if (videoView.ʻॱ != null) {
            MediaController controller = videoView.ʻॱ;
            controller.ˏॱ = false;
            controller.ᐝˋ.removeMessages(100);
            controller.ˊ();
        }
        if (videoView.ॱᐝ != null) {
            videoView.ॱᐝ.ˎ();
        }
        if (videoView.ॱˎ != null) {
            videoView.ॱˎ.ˎ();
        }
        videoView.ˋ(true);
    }
}
