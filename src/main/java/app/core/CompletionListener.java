package app.core;

import android.media.MediaPlayer;

/**
 * Releases a player of MediaPlayerFactory when it has played to the end and drops it from the
 * active players.
 */
final class CompletionListener implements MediaPlayer.OnCompletionListener {

	@Override
	public final void onCompletion(MediaPlayer player) {
		MediaPlayerFactory.activePlayers.remove(player);
		player.release();
	}
}
