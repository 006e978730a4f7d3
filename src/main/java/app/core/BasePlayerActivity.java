package app.core;

import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnovex.visualizer.VisualizerView;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.android.gms.analytics.Tracker;
import com.torbevia.videoplayer.ads.R;

import io.vov.vitamio.widget.AdBannerController;
import io.vov.vitamio.widget.InfoController;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.OutlineTextView;
import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The player screen. It plays the stream that its caller names (extras path and name, from
 * inside the app innercall=1; from outside, the Intent's data) in the VideoView, with the
 * controller over it, the status text, the buffering indicator and the end-of-stream panel.
 * PlaybackHandler is its message loop: the ads come first (50), then the stream (4); the
 * rotation setting is applied by 10. PlaybackPreparedListener applies the stream's options
 * once the player is prepared.
 */
public class BasePlayerActivity extends HostActivity {

	public enum MediaType {
		ad, video, server, audio
	}

	/** Told when audio playback resumes from a kept position or starts over. */
	public interface PlaybackCallback {
		void onResume();

		void onPause();
	}

	/** Told when the player is finished with through its controller. */
	public interface CompletionListener {
		void onComplete();
	}

	VideoView videoView;
	MediaController mediaController;
	InfoController infoController;
	MediaType mediaType = MediaType.server;
	final Handler messageHandler = new PlaybackHandler(this);
	String path;
	boolean innerCall;
	/** The stream's own settings and properties. */
	PlayerSettings stream;
	View loadingView;
	TextView statusText;
	final VideoLoadDialog bufferingIndicator = new VideoLoadDialog();
	View visualizerLayout;
	VisualizerView visualizerView;
	boolean screenLocked;
	Tracker tracker;
	int startSeconds = -1;
	Runnable updateRunnable;
	boolean timedTextOn;
	String subtitleUrl;
	Boolean forcedLive;
	boolean hlsStream;
	PlaybackCallback playbackCallback;
	boolean finished;
	CompletionListener completionListener;
	/** The subtitle line, styled from the stream's settings. */
	OutlineTextView titleView;
	// the ads before the stream
	View overlayView;
	JSONArray vastAds;
	int vastIndex;
	String adUrl;
	String adTag;
	VastTracker.Listener adListener;
	final Collection<VastTracker.EventType> trackedEvents = new HashSet<>();
	/** The ad token of a plugin's channel (extra adszone) and the stream, for the ad request. */
	String contentId;
	String contentUrl;
	final ArrayList<AsyncTask> pendingTasks = new ArrayList<>();
	final ImaSdkFactory imaSdk = new ImaSdkFactory();
	final AdsLoader adsLoader = new AdsLoader();
	ViewGroup adContainer;
	/** The ad banner panel over the video, hidden by its exit button. */
	AdBannerController adBanner;
	private long backPressedAt;
	final PlaylistCallback playlist = new PlaylistCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drararen_player);
		path = getIntent().getStringExtra("path");
		String name = getIntent().getStringExtra("name");
		innerCall = getIntent().getIntExtra("innercall", 0) == 1;
		if (!innerCall && path == null && getIntent().getData() != null) {
			path = getIntent().getData().toString();
		}
		stream = new PlayerSettings(this, name == null ? "" : name);
		stream.title = name;

		videoView = findViewById(R.id.surfaceView1);
		videoView.setChannelName(name);
		videoView.mOnPreparedListener = new PlaybackPreparedListener(this);
		videoView.mOnCompletionListener = new PlaybackCompletionListener(this);
		mediaController = new MediaController(this);
		mediaController.setAnchorView(findViewById(R.id.basePlayerLayout));
		mediaController.mScreenListener = new ScreenControlListener(this);
		findViewById(R.id.mediacontroller_favorite).setOnClickListener(new FavoriteAddListener(this));
		mediaController.mOverlayListener = new VideoPlayerOverlayListener(this);
		videoView.setMediaController(mediaController);
		infoController = new InfoController(this);
		infoController.setAnchorView(videoView);
		videoView.mInfoController = infoController;

		loadingView = findViewById(R.id.pbWaitStatus);
		statusText = findViewById(R.id.textStatus);
		titleView = findViewById(R.id.textSubs);
		bufferingIndicator.message = getString(R.string.video_loaddialog_status);
		visualizerView = findViewById(R.id.visualizerView);
		visualizerLayout = visualizerView;
		overlayView = findViewById(R.id.AdLayout);
		adContainer = (ViewGroup) overlayView;
		contentId = getIntent().getStringExtra("adszone");
		contentUrl = path;
		adBanner = findViewById(R.id.adzoneplayer);
		adBanner.setAnchorView(videoView);
		videoView.mAdBannerController = adBanner;
		// the options dialog; the subtitles (extra subtitle: a SubRip file) in the line, styled while the controls hide
		mediaController.mOptionsListener = new StreamOptionsListener(this);
		videoView.mOnTimedTextListener = new SubtitleLineListener(this);
		subtitleUrl = getIntent().getStringExtra("subtitle");
		mediaController.mOverlayListener.onControlsShown(false);

		messageHandler.sendEmptyMessage(10);
		// a folder's files (data) or a playlist file or URL play as a playlist
		String data = getIntent().getStringExtra("data");
		if (data != null) {
			try {
				playlist.set(new JSONArray(data));
			} catch (JSONException e) {
				playlist.set(null);
			}
		} else if (PlaylistLoadTask.isPlaylist(path)) {
			new PlaylistLoadTask(playlist).execute(path);
		} else {
			messageHandler.sendEmptyMessage(50);
		}
	}

	/** Opens the stream (again), from the position the controller keeps. */
	void resetPlayback() {
		mediaType = MediaType.video;
		loadingView.setVisibility(View.VISIBLE);
		if (!bufferingIndicator.isAdded()) {
			bufferingIndicator.show(getSupportFragmentManager(), "VideoLoad");
		}
		videoView.setVideoPath(path);
		videoView.start();
	}

	/** The stream is prepared and seeked to its place: it plays. */
	void onStartPlayback() {
		if (bufferingIndicator.isAdded()) {
			bufferingIndicator.dismiss();
		}
	}

	void clearAdState() {
		trackedEvents.clear();
	}

	long getResumePosition() {
		return mediaController.getVodPos();
	}

	long computeVodPosition() {
		return mediaController.getVodPos();
	}

	/** Chooses the audio and subtitle tracks by index; -1 keeps the player's choice. */
	void selectTrack(int audioTrack, int subtitleTrack) {
		if (audioTrack >= 0) {
			videoView.mMediaPlayer.setAudioTrack(audioTrack);
		}
		if (subtitleTrack >= 0) {
			videoView.mMediaPlayer.setTimedTextTrackIndex(subtitleTrack);
		}
	}

	/** Fits the video to the screen again, e.g. once it turned. */
	void refreshLayout() {
		if (videoView.mVideoWidth > 0) {
			videoView.setVideoLayout(videoView.mVideoLayout, videoView.mAspectRatio);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		messageHandler.sendEmptyMessage(11);
	}

	/**
	 * Back shows the playlist, with its Exit button, while the setting checkBoxShowPlayListOnBackPressed
	 * is on. Else it leaves; unless the setting checkBoxNoExitPrompt is on, only when pressed twice within 2 s.
	 */
	@Override
	public void onBackPressed() {
		if (playlist.items != null && new PrefsStore(this, StringTable.get(StringTable.PREFS_NAME)).preferences
				.getBoolean(PrefsStore.key("checkBoxShowPlayListOnBackPressed"), true)) {
			playlist.show(true);
			return;
		}
		boolean noExitPrompt = new PrefsStore(this, StringTable.get(StringTable.PREFS_NAME)).preferences
				.getBoolean(PrefsStore.key("checkBoxNoExitPrompt"), false);
		if (noExitPrompt || SystemClock.uptimeMillis() - backPressedAt < 2000) {
			finish();
		} else {
			backPressedAt = SystemClock.uptimeMillis();
			Toast.makeText(this, R.string.dialog_press_back_again_to_exit, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDestroy() {
		messageHandler.removeCallbacksAndMessages(null);
		infoController.hideController();
		videoView.stopPlayback();
		mediaController.chatOpener.release();
		super.onDestroy();
	}

}
