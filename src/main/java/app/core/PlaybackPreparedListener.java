/*
 * Runs once the media player reports it is prepared, and turns the activity's stream settings into
 * player configuration. It reads and writes many fields of the shared BasePlayerActivity, such as
 * views, the stream object, the media controller, the message handler and flags, so those must be
 * set before preparation. Control passes through subtitle setup, an audio-only visualizer, and
 * track lists for the media controller. It then picks a buffer size, computed one way for
 * on-demand streams and another for live ones. It ends with a seek and playback start that differ
 * for audio and video media types, and delayed handler messages hand further work back to the
 * activity.
 */
package app.core;

import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.dalnovex.visualizer.VisualizerView;
import com.torbevia.videoplayer.ads.R;

import io.vov.vitamio.MediaPlayer;

import java.util.Locale;

final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener
{
    final BasePlayerActivity controller;

    PlaybackPreparedListener(final BasePlayerActivity controller)
    {
        this.controller = controller;
    }

    @Override
    public void onPrepared(final MediaPlayer mediaPlayer)
    {
        // Preparation has finished, so the loading overlay is hidden before the rest of the setup
        // runs.
        this.controller.loadingView.setVisibility(View.GONE);

        // The tracker is fetched again on each prepare and stored on the activity. When the
        // application returns none, the analytics event is skipped.
        this.controller.tracker = PlayerApplication.instance.getTracker(PlayerApplication.TrackerName.APP_TRACKER);
        if (null != this.controller.tracker)
        {
            this.controller.tracker.setScreenName(getClass().getName());
            this.controller.tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("player")
                    .setAction("prepared")
                    .setLabel(this.controller.videoView.getChannelName() + " - " + this.controller.stream.title)
                    .build());
        }

        // A non-negative startSeconds schedules the activity's updateRunnable after that many
        // seconds, e.g. 5 becomes a 5000 ms delay. Negative values schedule nothing.
        if (this.controller.startSeconds >= 0) {
            this.controller.messageHandler.postDelayed(this.controller.updateRunnable, this.controller.startSeconds * 1000);
        }

        // The text is stored on the indicator even when its message view is null, in which case
        // only the stored value changes.
        String bufferingMessage = this.controller.bufferingIndicator.message =
                this.controller.getString(R.string.dialog_buffering);
        if (null != this.controller.bufferingIndicator.messageView) {
            this.controller.bufferingIndicator.messageView.setText(bufferingMessage);
        }

        // Adaptive mode and the cache are switched off while the other options are applied.
        // Adaptive mode is set again from the stream further down.
        mediaPlayer.setAdaptiveStream(false);
        mediaPlayer.setUseCache(false);

        // Set options
        mediaPlayer.setVideoQuality(this.controller.stream.videoQuality);
        mediaPlayer.setDeinterlace(this.controller.stream.deinterlace);
        mediaPlayer.setAudioAmplify(2f);

        // Only the video media type turns timed text on. An external subtitle URL wins over
        // embedded tracks: it is added to the view's player when one exists and passed to the
        // controller. Otherwise embedded text is shown only when the player reports a track index
        // of 0 or more.
        if ( this.controller.mediaType.equals(BasePlayerActivity.MediaType.video)) {
            this.controller.timedTextOn = true;

            if (null != this.controller.subtitleUrl) {
                if (null != this.controller.videoView.mMediaPlayer) {
                    this.controller.videoView.mMediaPlayer.addTimedTextSource(this.controller.subtitleUrl);
                }
                this.controller.videoView.getMediaControler().setExternalSubText(this.controller.subtitleUrl);
                this.controller.videoView.setTimedTextShown(true);
            } else {
                if (mediaPlayer.getTimedTextTrack() >= 0) {
                    mediaPlayer.setTimedTextShown(true);
                }
            }
        }

        // The stream's own adaptive flag takes effect here, replacing the false set above.
        mediaPlayer.setAdaptiveStream(this.controller.stream.adaptive);

        mediaPlayer.setMetaEncoding("UTF-8");

        mediaPlayer.setPlaybackSpeed(1);

        // The controller is given this prepared player so that its controls act on it.
        this.controller.videoView.getMediaControler().setMediaPlayer(mediaPlayer);

        // Track type 1 = video; no video track means audio only, so show the visualizer
        if ((null != this.controller.videoView.mMediaPlayer
                ? this.controller.videoView.mMediaPlayer.findTrackFromTrackInfo(1,
                        this.controller.videoView.mMediaPlayer.getTrackInfo("UTF-8"))
                : null).size() == 0)
        {
            // No video track was found, so the visualizer layout is shown. The visualizer is wired
            // only when the view exists, and any failure while wiring it is swallowed so that
            // playback setup carries on.
            this.controller.visualizerLayout.setVisibility(View.VISIBLE);
            if (null != this.controller.visualizerView)
            {
                try {
                    VisualizerView visualizerView = this.controller.visualizerView;
                    if (mediaPlayer == null) {
                        throw new NullPointerException("Cannot link to null MediaPlayer");
                    }
                    visualizerView.mediaPlayer = mediaPlayer;
                    try {
                        // Pauses this thread for 100 ms before a Visualizer is attached to the
                        // player's audio session id. An interrupt just ends the pause early.
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                    }
                    visualizerView.visualizer = new Visualizer(mediaPlayer.getSystemAudioTrack().getAudioSessionId());
                    // Uses the largest capture size the device allows and half the maximum capture
                    // rate, and asks for both waveform and FFT data through the view's capture
                    // listener.
                    visualizerView.visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
                    visualizerView.visualizer.setDataCaptureListener(visualizerView.captureListener, Visualizer.getMaxCaptureRate() / 2, true, true);
                    visualizerView.visualizer.setEnabled(true);

                    // Create the Paint and set its color
                    Paint linePaint = new Paint();
                    linePaint.setStrokeWidth(50f);
                    linePaint.setAntiAlias(true);
                    linePaint.setColor(Color.argb(200, 56, 138, 252));

                    // Three renderers are appended to the view's list in this order: a wide line,
                    // a thin line and a bar spectrum. The two LineRenderer calls differ in their
                    // final flag.
                    LineRenderer lineRenderer = new LineRenderer(16, linePaint, false);
                    this.controller.visualizerView.renderers.add(lineRenderer);

                    Paint linePaint2 = new Paint();
                    linePaint2.setStrokeWidth(12f);
                    linePaint2.setAntiAlias(true);
                    linePaint2.setColor(Color.argb(200, 181, 111, 233));

                    // Create the renderer and add it to the view
                    LineRenderer lineRenderer2 = new LineRenderer(4, linePaint2, true);
                    this.controller.visualizerView.renderers.add(lineRenderer2);

                    Paint barPaint = new Paint();
                    barPaint.setStrokeWidth(3f);
                    barPaint.setAntiAlias(true);
                    barPaint.setColor(Color.argb(255, 222, 92, 143));

                    SpectrumRenderer barRenderer = new SpectrumRenderer(barPaint);
                    this.controller.visualizerView.renderers.add(barRenderer);
                }catch (Exception e) {

                }
            }
        }else{
            // Streams that have a video track hide the visualizer layout.
            this.controller.visualizerLayout.setVisibility(View.GONE);
        }

        // Track type 2 = audio
        this.controller.videoView.getMediaControler().setAudioTrack(null != this.controller.videoView.mMediaPlayer
                ? this.controller.videoView.mMediaPlayer.findTrackFromTrackInfo(2,
                        this.controller.videoView.mMediaPlayer.getTrackInfo("UTF-8"))
                : null);

        // Track type 3 = timed text
        this.controller.videoView.getMediaControler().setSubTrackMap(null != this.controller.videoView.mMediaPlayer
                ? this.controller.videoView.mMediaPlayer.findTrackFromTrackInfo(3,
                        this.controller.videoView.mMediaPlayer.getTrackInfo("UTF-8"))
                : null);

        // Track info and the stream object go to the controller for every stream, before the live
        // and on-demand branches split.
        this.controller.videoView.getMediaControler().setTrackInfo(this.controller.videoView.getTrackInfo());
        this.controller.videoView.getMediaControler().setStreamObject(this.controller.stream);

        if (false == this.controller.stream.live) {

            // A non-negative initialBufferMs overwrites bufferSize on the shared stream object, so
            // the new value stays on the stream after this call.
            if(this.controller.stream.initialBufferMs >=0){
                this.controller.stream.bufferSize = this.controller.stream.initialBufferMs;

            }

            this.controller.videoView.getMediaControler().setMetadata(this.controller.videoView.getMetadata());


            // A non-null forcedLive turns live mode off. Otherwise live mode is the inverse of
            // metadata flag 32.
            if (null != this.controller.forcedLive) {
                    this.controller.mediaController.setLiveStream(false);

            }else {
                this.controller.mediaController.setLiveStream(!mediaPlayer.getMetadata().getBoolean(32));
            }

            String formatString = mediaPlayer.getMetadata().getString(22);

            // The format string is lowercased with the English locale, so the "hls" and
            // "applehttp" checks ignore case; e.g. "AppleHTTP" matches. The flag is never set
            // while an ad plays.
            if (null != formatString &&
                    (formatString.toLowerCase(Locale.ENGLISH).contains("hls") || formatString.toLowerCase(Locale.ENGLISH).contains("applehttp")) &&
                    !this.controller.mediaController.inAd) {
                this.controller.hlsStream = true;
            }

            // Message 3 is queued for one second later, and only outside ads.
            if (!this.controller.mediaController.inAd)
            this.controller.messageHandler.sendEmptyMessageDelayed(3, 1000);



            this.controller.mediaController.setCanPlayPause(mediaPlayer.getMetadata().getBoolean(29));

            // A bps of zero or less triggers an estimate from width, height and aspectW below.
            int bps = mediaPlayer.getMetadata().getInt(19);
            int sampleRate = mediaPlayer.getMetadata().getInt(18);
            int bitRate =   mediaPlayer.getMetadata().getInt(17);
            // Try to calculate bps from metadata
            if (bps <= 0) {
                try {
                    int width = mediaPlayer.getMetadata().getInt(26);
                    int height = mediaPlayer.getMetadata().getInt(25);

                    // A negative width while retries remain uses up one retry, switches the media
                    // type to video and posts message 4 after 100 ms. The estimate below still
                    // runs.
                    if (width < 0 && this.controller.stream.retries > 0) {

                        this.controller.stream.retries--;
                        this.controller.mediaType = BasePlayerActivity.MediaType.video;

                        this.controller.messageHandler.sendEmptyMessageDelayed(4, 100);

                    }

                    double aspectW = mediaPlayer.getMetadata().getDouble(21);
                    mediaPlayer.getMetadata().getString(24);
                    // Example: 1920x1080 with aspectW 1.0 gives 2073600 * 16 * 0.005 = 165888.
                    // 640x360 gives 18432, which the floor below raises to 256000. Any exception
                    // while reading falls back to 128000.
                    bps = (int) (long) (float) (width * height * aspectW * 16 * 0.005 );
                    if (bps <= 128000) bps = 256000;
                } catch (Exception e) {
                    bps = 128000;
                }

            }

            if (sampleRate <= 0) sampleRate = 0;

            // Rates are turned into thousands and divided by 8 in integer arithmetic, then scaled
            // by bufferSize in seconds and by 1024. Example with bitRate 0, sampleRate 44100, bps
            // 256000 and bufferSize 5000: 300100/1000 = 300, then 300/8 = 37, then 37 * 5.0 * 1024
            // = 189440. A bitRate of 128000 gives 16 * 5 * 1024 = 81920.
            int targetBuffer = (int) ((bitRate > 0 ? bitRate / 1000 : (sampleRate + bps) / 1000) / 8
                    * (this.controller.stream.bufferSize / 1000.0F) * 1024.0F);

            // Without playNow the computed size is used, or 1024 when it comes out as zero or
            // less. With playNow a small 512 buffer is set and playback starts at once.
            if (!this.controller.stream.playNow)
            {
                if (targetBuffer > 0) {
                    mediaPlayer.setBufferSize(targetBuffer);
                }else{
                    mediaPlayer.setBufferSize(1024);
                }
            }
            else
            {
                mediaPlayer.setBufferSize(512);
                mediaPlayer.start();
            }
        }else {
            // Live streams ignore metadata: the buffer is whole seconds of bufferSize times 16 *
            // 1024, e.g. 5000 gives 5 * 16 * 1024 = 81920. Integer division makes anything under
            // 1000 yield 0.
            int targetBuffer = (this.controller.stream.bufferSize / 1000) * 16 * 1024;

            if (false == this.controller.stream.playNow) {
                mediaPlayer.setBufferSize(targetBuffer);
            } else {
                mediaPlayer.setBufferSize(512);
                mediaPlayer.start();
            }
            // Live streams get live mode and no pause control, whichever way playNow went.
            this.controller.mediaController.setLiveStream(true);
            this.controller.mediaController.setCanPlayPause(false);
        }

        // For audio, message 15 is dropped and the player seeks to the activity's resume position.
        // A duration of 1000 or less first leads to selectTrack(-1, -1).
        if (this.controller.mediaType.equals(BasePlayerActivity.MediaType.audio)) {
            this.controller.messageHandler.removeMessages(15);
            long pos = this.controller.getResumePosition();
            if (mediaPlayer.getDuration() <= 1000) {
                this.controller.selectTrack(-1,-1);
            }
            mediaPlayer.seekTo(pos);

            // A positive resume position reports a resume to the playback callback, and zero or
            // less reports a pause. A null callback is told nothing.
            if(pos > 0) {
                if(null != this.controller.playbackCallback)
                    this.controller.playbackCallback.onResume();
            }else{
                if(null != this.controller.playbackCallback)
                    this.controller.playbackCallback.onPause();
            }
        }

        if (this.controller.mediaType.equals(BasePlayerActivity.MediaType.video)) {

            // During an ad, the video seek, the controller display and the playback start are all
            // skipped.
            if (!controller.mediaController.inAd) {

                // A positive saved VOD position is replaced by computeVodPosition before the seek.
                // Zero stays zero, so playback seeks to the start.
                if (this.controller.mediaController.getVodPos() > 0) {
                    this.controller.mediaController.setVodPos(controller.computeVodPosition());
                }

                mediaPlayer.seekTo(this.controller.mediaController.getVodPos());
                this.controller.mediaController.show(6000);
                this.controller.onStartPlayback();
            }
        }

        // Audio calls onStartPlayback before showing the controls, with no timeout argument. The
        // video branch shows them for 6000 ms first and then calls onStartPlayback.
        if (this.controller.mediaType.equals(BasePlayerActivity.MediaType.audio)) {
            this.controller.onStartPlayback();
            this.controller.mediaController.show();
        }

    }
}
