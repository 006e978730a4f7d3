package app.core;

import io.vov.vitamio.MediaPlayer;

/**
 * The end of the stream: the next opening starts from the beginning, and as nothing else is to
 * play, the end-of-stream panel shows (returning false leaves it to the player).
 */
final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final BasePlayerActivity activity;

	PlaybackCompletionListener(BasePlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onCompletion() {
		activity.mediaController.setVodPos(0);
		return false;
	}
}
