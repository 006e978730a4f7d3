package app.core;

import io.vov.vitamio.MediaPlayer;

/**
 * The end of the stream: the next opening starts from the beginning; the playlist's next entry
 * plays, or when there is none, the end-of-stream panel shows (returning false leaves it to the player).
 */
final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final BasePlayerActivity activity;

	PlaybackCompletionListener(BasePlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onCompletion() {
		activity.mediaController.setVodPos(0);
		return activity.playlist.playNext();
	}
}
