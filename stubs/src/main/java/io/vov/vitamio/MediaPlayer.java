package io.vov.vitamio;

import android.media.PlaybackParams;
import android.util.SparseArray;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for Vitamio's native player (its decoder is not served): it hands playback on to
 * android.media.MediaPlayer. The decoder options that android's player has no counterpart for
 * (quality, deinterlace, adaptive streams, cache, amplification, meta encoding, buffer size) are
 * taken and have no effect; Metadata is built from what android's player reports.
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
		player.release();
	}

	public void reset() {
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
		player.setOnTimedTextListener((mp, text) -> {
			if (timedTextShown) {
				listener.onTimedText(text == null ? "" : text.getText());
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

	public void setTimedTextTrackIndex(int index) {
		player.selectTrack(index);
	}

	public void setTimedTextShown(boolean shown) {
		timedTextShown = shown;
	}

	public String getTimedTextPath() {
		return timedTextPath;
	}

	/** Adds an external SubRip file and shows it. */
	public void addTimedTextSource(String path) {
		try {
			player.addTimedTextSource(path, android.media.MediaPlayer.MEDIA_MIMETYPE_TEXT_SUBRIP);
			timedTextPath = path;
			player.selectTrack(player.getTrackInfo().length - 1);
		} catch (IOException | RuntimeException e) {
			io.vov.vitamio.utils.Log.e("addTimedTextSource", e);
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
