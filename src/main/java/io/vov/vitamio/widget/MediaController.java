package io.vov.vitamio.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import app.core.ChatPanelOpener;
import app.core.ScreenLockClickListener;
import app.core.MediaControllerHandler;
import app.core.PlayPauseClickListener;
import app.core.PlayerSettings;
import app.core.PlaylistButtonListener;
import app.core.QuickSettingsClickListener;
import app.core.RotateClickListener;
import app.core.SeekPositionListener;
import app.core.VideoOptionsFragment;

import io.vov.vitamio.MediaFormat;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Metadata;
import io.vov.vitamio.R;

/**
 * The controls over the video, laid along the bottom of the anchor: title, play/pause, the seek
 * bar between the current and total time, screen lock and rotate. Shown for a timeout, then
 * hidden by message 100 of its handler.
 */
public class MediaController extends FrameLayout {

	public interface MediaPlayerControl {
		void start();

		void pause();

		long getDuration();

		long getCurrentPosition();

		void seekTo(long pos);

		boolean isPlaying();
	}

	/** The screen controls, carried out by the player screen. */
	public interface OnScreenListener {
		void onScreenLock();

		void onRotate();
	}

	/** Told when the player is finished with, and when the controls show (true) or hide. */
	public interface OverlayListener {
		void onFinished();

		void onControlsShown(boolean visible);
	}

	public boolean inAd;
	public boolean mDragging;
	public final Handler mHandler = new MediaControllerHandler(this);
	public OnScreenListener mScreenListener;
	public OverlayListener mOverlayListener;
	public MediaPlayerControl mPlayer;
	private boolean enabled = true;
	private long vodPos;
	private final ImageButton playPauseButton;
	private final ImageButton lockButton;
	private final SeekBar seekBar;
	private final TextView currentTime;
	private final TextView totalTime;
	private final TextView fileName;
	private final View seekControls;
	// the playing stream, for the options dialog
	public MediaPlayer player;
	public SparseArray<MediaFormat> audioTracks;
	public SparseArray<MediaFormat> subTracks;
	public MediaPlayer.TrackInfo[] trackInfo;
	public PlayerSettings stream;
	public Metadata metadata;
	public String externalSubText;
	/** The quick options dialog (settings button), and what carries out its changes. */
	public VideoOptionsFragment mQuickSettings;
	public VideoOptionsFragment.OptionsListener mOptionsListener;
	/** A dialog open over the controls; the quick options open only while there is none. */
	public DialogFragment mOpenDialog;
	/** The chat button's panel. */
	public final ChatPanelOpener chatOpener = new ChatPanelOpener(this);

	public MediaController(Context context) {
		super(context);
		inflate(context, R.layout.mediacontroller, this);
		playPauseButton = findViewById(R.id.mediacontroller_play_pause);
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
		lockButton = findViewById(R.id.mediacontroller_lockscreen);
		lockButton.setOnClickListener(new ScreenLockClickListener(this));
		findViewById(R.id.mediacontroller_rotate).setOnClickListener(new RotateClickListener(this));
		findViewById(R.id.mediacontroller_playlist).setOnClickListener(new PlaylistButtonListener(this));
		findViewById(R.id.mediacontroller_settings).setOnClickListener(new QuickSettingsClickListener(this));
		findViewById(R.id.mediacontroller_chat).setOnClickListener(chatOpener);
		seekBar = findViewById(R.id.mediacontroller_seekbar);
		seekBar.setMax(1000);
		seekBar.setOnSeekBarChangeListener(new SeekPositionListener(this));
		currentTime = findViewById(R.id.mediacontroller_time_current);
		totalTime = findViewById(R.id.mediacontroller_time_total);
		fileName = findViewById(R.id.mediacontroller_file_name);
		seekControls = findViewById(R.id.mediacontroller_seek_controls);
		setVisibility(View.GONE);
	}

	/** Places the controls along the bottom of the given layout. */
	public void setAnchorView(ViewGroup anchor) {
		anchor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	public void setMediaPlayer(MediaPlayerControl player) {
		mPlayer = player;
	}

	public void setFileName(String name) {
		fileName.setText(name);
	}

	public boolean isShowing() {
		return getVisibility() == View.VISIBLE;
	}

	/** Shows the controls for the given time in ms (0: until hidden). */
	public void show(int timeout) {
		if (!enabled) {
			return;
		}
		if (!isShowing() && mOverlayListener != null) {
			mOverlayListener.onControlsShown(true);
		}
		setVisibility(View.VISIBLE);
		updateProgress();
		mHandler.removeMessages(100);
		if (timeout != 0) {
			mHandler.sendEmptyMessageDelayed(100, timeout);
		}
	}

	public void show() {
		show(3000);
	}

	public void hide() {
		mHandler.removeMessages(100);
		if (isShowing() && mOverlayListener != null) {
			mOverlayListener.onControlsShown(false);
		}
		setVisibility(View.GONE);
	}

	/** Plays or pauses. */
	public void doPauseResume() {
		if (mPlayer.isPlaying()) {
			mPlayer.pause();
		} else {
			mPlayer.start();
		}
		updateProgress();
	}

	/** Seek bar position, 0..1000, to a place in the stream. */
	public void seekToProgress(int progress) {
		long position = mPlayer.getDuration() * progress / 1000;
		mPlayer.seekTo(position);
		currentTime.setText(generateTime(position));
	}

	/** The position of the stream, kept to resume it and shown by the seek bar. */
	public void setVodPos(long position) {
		vodPos = position;
		updateProgress();
	}

	public long getVodPos() {
		return vodPos;
	}

	private void updateProgress() {
		if (mPlayer == null) {
			return;
		}
		playPauseButton.setImageResource(mPlayer.isPlaying() ? R.drawable.mediacontroller_pause : R.drawable.mediacontroller_play);
		long duration = mPlayer.getDuration();
		if (!mDragging) {
			long position = mPlayer.getCurrentPosition();
			seekBar.setProgress(duration > 0 ? (int) (1000 * position / duration) : 0);
			currentTime.setText(generateTime(position));
		}
		totalTime.setText(generateTime(duration));
	}

	/** Stops showing the state of an ad. */
	public void reset() {
		inAd = false;
		hide();
	}

	public void setScreenLockedState(boolean locked) {
		lockButton.setImageResource(locked ? R.drawable.mediacontroller_lockscreen_selected : R.drawable.mediacontroller_lockscreen);
	}

	/** While disabled (during an ad) the controls stay hidden. */
	public void setEnableMediaController(boolean enable) {
		enabled = enable;
		if (!enable) {
			hide();
		}
	}

	/** A live stream has no place to seek to. */
	public void setLiveStream(boolean live) {
		seekControls.setVisibility(live ? View.GONE : View.VISIBLE);
	}

	public void setCanPlayPause(boolean canPlayPause) {
		playPauseButton.setEnabled(canPlayPause);
	}

	public void setMediaPlayer(MediaPlayer player) {
		this.player = player;
	}

	public void setAudioTrack(SparseArray<MediaFormat> tracks) {
		audioTracks = tracks;
	}

	public void setSubTrackMap(SparseArray<MediaFormat> tracks) {
		subTracks = tracks;
	}

	public void setTrackInfo(MediaPlayer.TrackInfo[] info) {
		trackInfo = info;
	}

	public void setStreamObject(PlayerSettings stream) {
		this.stream = stream;
	}

	public void setMetadata(Metadata metadata) {
		this.metadata = metadata;
	}

	public void setExternalSubText(String path) {
		externalSubText = path;
	}

	/** Readies the quick options dialog with what the playing stream offers. */
	public static void buildQuickSettings(MediaController controller) {
		if (controller.mQuickSettings == null) {
			controller.mQuickSettings = new VideoOptionsFragment();
		}
		VideoOptionsFragment dialog = controller.mQuickSettings;
		dialog.activity = controller.getContext();
		dialog.settings = controller.stream;
		dialog.player = controller.player;
		dialog.metadata = controller.metadata;
		dialog.audioTracks = controller.audioTracks;
		dialog.subtitleTracks = controller.subTracks;
		dialog.subtitlePath = controller.externalSubText;
		dialog.trackInfo = controller.trackInfo;
		dialog.optionsListener = controller.mOptionsListener;
	}

	public VideoOptionsFragment getQuickVideoPlayerSettingsFragment() {
		return mQuickSettings;
	}

	/** h:mm:ss, or mm:ss under an hour. */
	private static String generateTime(long position) {
		long seconds = Math.max(0, position) / 1000;
		return seconds >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
				: String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

}
