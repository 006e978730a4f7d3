package io.vov.vitamio;

import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.SurfaceHolder;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for Vitamio's native player (its decoder is not served): it hands playback on to
 * android.media.MediaPlayer. The decoder options that android's player has no counterpart for
 * (quality, deinterlace, adaptive streams, cache, amplification, meta encoding, buffer size) are
 * taken and have no effect; Metadata is built from what android's player reports. An external
 * SubRip file is read here and its lines are told to the timed-text listener at their times, as
 * Vitamio's own subtitle engine does; embedded tracks come from android's player.
 */
public class MediaPlayer {

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	/** Returns true when the listener has handled the end of the stream. */
	public interface OnCompletionListener {
		boolean onCompletion();
	}

	public interface OnSeekCompleteListener {
		void onSeekComplete(MediaPlayer mp);
	}

	public interface OnVideoSizeChangedListener {
		void onVideoSizeChanged(MediaPlayer mp, int width, int height);
	}

	public interface OnTimedTextListener {
		void onTimedText(String text);

		void onTimedTextUpdate(byte[] pixels, int width, int height);
	}

	/** One track of the stream: its type (1 video, 2 audio, 3 timed text) and format. */
	public static class TrackInfo {
		final int type;
		final MediaFormat format;

		TrackInfo(android.media.MediaPlayer.TrackInfo info) {
			type = info.getTrackType();
			format = new MediaFormat(info.getFormat());
		}
	}

	private final android.media.MediaPlayer player = new android.media.MediaPlayer();
	private String timedTextPath;
	private boolean timedTextShown = true;
	private OnTimedTextListener timedTextListener;
	// the external file's lines: start and end in ms, text
	private final ArrayList<Object[]> cues = new ArrayList<>();
	private String shownText = "";
	private final Handler subtitleHandler = new Handler(Looper.getMainLooper());
	private final Runnable subtitleTick = this::showCue;
	private static final Pattern CUE_TIME = Pattern.compile("(\\d+):(\\d+):(\\d+)[,.](\\d+)\\s*-->\\s*(\\d+):(\\d+):(\\d+)[,.](\\d+)");

	public void setDataSource(String path) throws IOException {
		player.setDataSource(path);
	}

	public void setDisplay(SurfaceHolder holder) {
		player.setDisplay(holder);
	}

	public void prepareAsync() {
		player.prepareAsync();
	}

	public void start() {
		player.start();
	}

	public void pause() {
		player.pause();
	}

	public void release() {
		subtitleHandler.removeCallbacks(subtitleTick);
		player.release();
	}

	public void reset() {
		subtitleHandler.removeCallbacks(subtitleTick);
		player.reset();
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	public long getCurrentPosition() {
		return player.getCurrentPosition();
	}

	public long getDuration() {
		return player.getDuration();
	}

	public void seekTo(long msec) {
		player.seekTo((int) msec);
	}

	public int getVideoWidth() {
		return player.getVideoWidth();
	}

	public int getVideoHeight() {
		return player.getVideoHeight();
	}

	public float getVideoAspectRatio() {
		return player.getVideoHeight() > 0 ? player.getVideoWidth() / (float) player.getVideoHeight() : 0f;
	}

	public void setVolume(float left, float right) {
		player.setVolume(left, right);
	}

	public void setPlaybackSpeed(float speed) {
		// android's player starts when given a speed while paused, so the speed waits for playback
		if (player.isPlaying()) {
			player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
		}
	}

	public void setAdaptiveStream(boolean adaptive) {
	}

	public void setUseCache(boolean cache) {
	}

	public void setVideoQuality(int quality) {
	}

	public void setDeinterlace(boolean deinterlace) {
	}

	public void setAudioAmplify(float ratio) {
	}

	public void setMetaEncoding(String encoding) {
	}

	public void setBufferSize(long bufSize) {
	}

	/** The player's audio output; the visualizer reads its session id. */
	public android.media.MediaPlayer getSystemAudioTrack() {
		return player;
	}

	public void setOnPreparedListener(OnPreparedListener listener) {
		player.setOnPreparedListener(mp -> listener.onPrepared(this));
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		player.setOnCompletionListener(mp -> listener.onCompletion());
	}

	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		player.setOnSeekCompleteListener(mp -> listener.onSeekComplete(this));
	}

	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
		player.setOnVideoSizeChangedListener((mp, width, height) -> listener.onVideoSizeChanged(this, width, height));
	}

	public void setOnTimedTextListener(OnTimedTextListener listener) {
		timedTextListener = listener;
		player.setOnTimedTextListener((mp, text) -> {
			if (timedTextShown) {
				shownText = text == null ? "" : text.getText();
				listener.onTimedText(shownText);
			}
		});
	}

	public TrackInfo[] getTrackInfo() {
		android.media.MediaPlayer.TrackInfo[] tracks = player.getTrackInfo();
		TrackInfo[] infos = new TrackInfo[tracks == null ? 0 : tracks.length];
		for (int i = 0; i < infos.length; i++) {
			infos[i] = new TrackInfo(tracks[i]);
		}
		return infos;
	}

	public TrackInfo[] getTrackInfo(String encoding) {
		return getTrackInfo();
	}

	/** The tracks of the given type, by their index in the track list. */
	public SparseArray<MediaFormat> findTrackFromTrackInfo(int type, TrackInfo[] infos) {
		SparseArray<MediaFormat> tracks = new SparseArray<>();
		for (int i = 0; i < infos.length; i++) {
			if (infos[i].type == type) {
				tracks.put(i, infos[i].format);
			}
		}
		return tracks;
	}

	public int getAudioTrack() {
		return player.getSelectedTrack(android.media.MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO);
	}

	public void setAudioTrack(int index) {
		player.selectTrack(index);
	}

	public int getTimedTextTrack() {
		return player.getSelectedTrack(android.media.MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_TIMEDTEXT);
	}

	/** Shows an embedded track in place of the external file. */
	public void setTimedTextTrackIndex(int index) {
		subtitleHandler.removeCallbacks(subtitleTick);
		cues.clear();
		timedTextPath = null;
		setTimedTextShown(true);
		player.selectTrack(index);
	}

	public void setTimedTextShown(boolean shown) {
		timedTextShown = shown;
		showCue();
	}

	public String getTimedTextPath() {
		return timedTextPath;
	}

	/** Adds an external SubRip file and shows it. */
	public void addTimedTextSource(String path) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				new FileInputStream(path.startsWith("file://") ? path.substring(7) : path), StandardCharsets.UTF_8))) {
			cues.clear();
			String line;
			while ((line = in.readLine()) != null) {
				Matcher time = CUE_TIME.matcher(line);
				if (time.find()) {
					StringBuilder text = new StringBuilder();
					while ((line = in.readLine()) != null && !line.trim().isEmpty()) {
						text.append(text.length() > 0 ? "\n" : "").append(line);
					}
					cues.add(new Object[] { millis(time, 1), millis(time, 5), text.toString() });
				}
			}
			timedTextPath = path;
			setTimedTextShown(true);
		} catch (IOException e) {
			io.vov.vitamio.utils.Log.e("addTimedTextSource", e);
		}
	}

	private static long millis(Matcher time, int group) {
		return ((Long.parseLong(time.group(group)) * 60 + Long.parseLong(time.group(group + 1))) * 60
				+ Long.parseLong(time.group(group + 2))) * 1000 + Long.parseLong(time.group(group + 3));
	}

	/** Tells the listener the external file's line at the current position ("" for none), as it changes. */
	private void showCue() {
		subtitleHandler.removeCallbacks(subtitleTick);
		String text = "";
		long position = cues.isEmpty() ? 0 : player.getCurrentPosition();
		for (Object[] cue : cues) {
			if (timedTextShown && position >= (Long) cue[0] && position < (Long) cue[1]) {
				text = (String) cue[2];
			}
		}
		if (timedTextListener != null && !text.equals(shownText)) {
			shownText = text;
			timedTextListener.onTimedText(text);
		}
		if (!cues.isEmpty()) {
			subtitleHandler.postDelayed(subtitleTick, 200);
		}
	}

	public void addTimedTextSource(String[] paths) {
		for (String path : paths) {
			addTimedTextSource(path);
		}
	}

	/** What android's player reports: duration, video size, track count; pause and seek on a stream of known length. */
	public Metadata getMetadata() {
		Metadata metadata = new Metadata();
		long duration = player.getDuration();
		metadata.values.put(Metadata.DURATION, duration);
		metadata.values.put(Metadata.VIDEO_HEIGHT, player.getVideoHeight());
		metadata.values.put(Metadata.VIDEO_WIDTH, player.getVideoWidth());
		metadata.values.put(Metadata.NUM_TRACKS, getTrackInfo().length);
		metadata.values.put(Metadata.PAUSE_AVAILABLE, true);
		metadata.values.put(Metadata.SEEK_AVAILABLE, duration > 0);
		return metadata;
	}

}
