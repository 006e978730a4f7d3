/*
 * Implements the MediaPlayerControl calls that MediaController makes, on top of a Vitamio
 * MediaPlayer. openVideo does nothing until both the path and mSurfaceHolder are set. Once both
 * are there, it replaces any earlier player, wires the app.core listeners and starts asynchronous
 * preparation. Until mCurrentState leaves 0, 1 and -1, start, pause and seekTo only record what
 * was asked in mTargetState or mSeekWhenPrepared. In that time getDuration returns -1 and
 * getCurrentPosition returns 0.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

import app.core.CompletionHandler;
import app.core.SeekCompleteListener;
import app.core.SubtitleListener;
import app.core.VideoSizeListener;
import app.core.VideoSurfaceCallback;
import app.core.VideoViewPreparedListener;

import io.vov.vitamio.Metadata;
import io.vov.vitamio.MediaPlayer;

/**
 * The video surface. It opens the path given with a MediaPlayer once its surface exists, keeps the
 * player's state (0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, -1 error),
 * sizes itself to the video and shows the controller on touch. Its listeners live in app.core.
 */
public class VideoView extends SurfaceView implements MediaController.MediaPlayerControl {

	/**
	 * mCurrentState is what the player is doing now; mTargetState is what start or pause last
	 * asked for, kept even when the player could not act on it.
	 */
	public int mCurrentState;
	public int mTargetState;
	public int mVideoWidth;
	public int mVideoHeight;
	public int mSurfaceWidth;
	public int mSurfaceHeight;
	public int mVideoLayout;
	public float mVideoAspectRatio;
	public float mAspectRatio;
	/**
	 * A seek in ms asked for before the player could act; 0 means none is pending, and seekTo
	 * clears it once a seek goes to the player.
	 */
	public long mSeekWhenPrepared;
	public SurfaceHolder mSurfaceHolder;
	public MediaPlayer mMediaPlayer;
	public MediaController mMediaController;
	/** The end-of-stream panel. */
	public InfoController mInfoController;
	public AdBannerController mAdBannerController;
	public MediaPlayer.OnPreparedListener mOnPreparedListener;
	public MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
	public MediaPlayer.OnCompletionListener mOnCompletionListener;
	public MediaPlayer.OnTimedTextListener mOnTimedTextListener;
	/**
	 * Null until setVideoPath; openVideo returns early while it is null.
	 */
	private String path;
	private String channelName;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(new VideoSurfaceCallback(this));
		setFocusable(true);
	}

	public void setVideoPath(String path) {
		this.path = path;
		// A new path drops any seek left pending for the previous one.
		mSeekWhenPrepared = 0;
		openVideo();
	}

	/** Opens the path once both it and the surface are there. */
	public void openVideo() {
		if (path == null || mSurfaceHolder == null) {
			return;
		}
		// Frees an earlier player but keeps mTargetState, so a start or pause asked for before
		// still holds.
		release(false);
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setOnPreparedListener(new VideoViewPreparedListener(this));
		mMediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
		mMediaPlayer.setOnCompletionListener(new CompletionHandler(this));
		mMediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
		mMediaPlayer.setOnTimedTextListener(new SubtitleListener(this));
		try {
			mMediaPlayer.setDataSource(path);
			mMediaPlayer.setDisplay(mSurfaceHolder);
			mMediaPlayer.prepareAsync();
			// Set to 1 (preparing) only after prepareAsync returns without throwing;
			// isInPlaybackState stays false while the state is 1.
			mCurrentState = 1;
		} catch (IOException | IllegalArgumentException e) {
			io.vov.vitamio.utils.Log.e("Unable to open content: " + path, e);
			// On a failed open both states become -1, so the control methods skip the player until
			// another path is opened.
			mCurrentState = -1;
			mTargetState = -1;
		}
	}

	public void release(boolean clearTargetState) {
		if (mMediaPlayer != null) {
			mMediaPlayer.reset();
			mMediaPlayer.release();
			mMediaPlayer = null;
			// Back to 0 (idle); mTargetState is cleared only when clearTargetState is true, which
			// here only stopPlayback passes.
			mCurrentState = 0;
			if (clearTargetState) {
				mTargetState = 0;
			}
		}
	}

	/** Drops the current player; the next setVideoPath opens a new one. */
	public void reset() {
		release(false);
	}

	public void stopPlayback() {
		release(true);
	}

	public boolean isInPlaybackState() {
		// True only for states 2 to 5 with a player present; idle, preparing and error leave
		// nothing to play or seek.
		return mMediaPlayer != null && mCurrentState != -1 && mCurrentState != 0 && mCurrentState != 1;
	}

	public void setMediaController(MediaController controller) {
		mMediaController = controller;
		controller.setMediaPlayer(this);
		controller.setFileName(channelName);
	}

	/** Fits the view in the screen at the video's aspect ratio (or the given one when above 0.01). */
	public void setVideoLayout(int layout, float aspectRatio) {
		DisplayMetrics screen = getResources().getDisplayMetrics();
		float screenRatio = screen.widthPixels / (float) screen.heightPixels;
		// An aspectRatio of 0.01 or less means the video's own ratio is used.
		float videoRatio = aspectRatio <= 0.01f ? mVideoAspectRatio : aspectRatio;
		ViewGroup.LayoutParams params = getLayoutParams();
		// Example: a 1920x1080 screen (ratio 1.78) and a 4:3 video (1.33). The screen ratio is not
		// below the video's, so width is 1.33*1080 = 1440. It is above, so height is 1080, filling
		// the height with space left at the sides.
		params.width = screenRatio < videoRatio ? screen.widthPixels : (int) (videoRatio * screen.heightPixels);
		params.height = screenRatio > videoRatio ? screen.heightPixels : (int) (screen.widthPixels / videoRatio);
		setLayoutParams(params);
		// The surface buffer keeps the video's pixel size; only the view's layout size is scaled.
		mSurfaceWidth = mVideoWidth;
		mSurfaceHeight = mVideoHeight;
		getHolder().setFixedSize(mSurfaceWidth, mSurfaceHeight);
		mVideoLayout = layout;
		mAspectRatio = aspectRatio;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Toggles the controller on a press only while playback can be controlled; the event is
		// consumed either way.
		if (event.getAction() == MotionEvent.ACTION_DOWN && isInPlaybackState() && mMediaController != null) {
			if (mMediaController.isShowing()) {
				mMediaController.hide();
			} else {
				mMediaController.show();
			}
		}
		return true;
	}

	@Override
	public void start() {
		if (isInPlaybackState()) {
			mMediaPlayer.start();
			mCurrentState = 3;
		}
		// Recorded even when the player cannot start yet.
		mTargetState = 3;
	}

	@Override
	public void pause() {
		// The player is paused only if it is actually playing, but the target becomes paused in
		// every case.
		if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
			mCurrentState = 4;
		}
		mTargetState = 4;
	}

	@Override
	public void seekTo(long msec) {
		if (isInPlaybackState()) {
			mMediaPlayer.seekTo(msec);
			mSeekWhenPrepared = 0;
		} else {
			// Without a ready player the seek is held here; a later call overwrites an earlier
			// one.
			mSeekWhenPrepared = msec;
		}
	}

	@Override
	public boolean isPlaying() {
		return isInPlaybackState() && mMediaPlayer.isPlaying();
	}

	@Override
	public long getDuration() {
		// MediaController.updateProgress shows an empty seek bar for a duration of 0 or less, so
		// -1 leaves it at zero.
		return isInPlaybackState() ? mMediaPlayer.getDuration() : -1;
	}

	@Override
	public long getCurrentPosition() {
		return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
	}

	public MediaPlayer getMediaPlayer() {
		return mMediaPlayer;
	}

	public MediaController getMediaControler() {
		return mMediaController;
	}

	public void setChannelName(String name) {
		channelName = name;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setTimedTextShown(boolean shown) {
		if (mMediaPlayer != null) {
			mMediaPlayer.setTimedTextShown(shown);
		}
	}

	public MediaPlayer.TrackInfo[] getTrackInfo() {
		return mMediaPlayer != null ? mMediaPlayer.getTrackInfo() : null;
	}

	public Metadata getMetadata() {
		return mMediaPlayer != null ? mMediaPlayer.getMetadata() : null;
	}

}
